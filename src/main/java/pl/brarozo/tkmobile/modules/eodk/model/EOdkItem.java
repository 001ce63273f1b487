/*
 * Model whose PrintDate HelperTkBussines sets after a successful EODK print.
 */
package pl.brarozo.tkmobile.modules.eodk.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.util.Date;

public class EOdkItem extends Model {
    @Column(name = "PrintDate")
    public Date printDate;
}
