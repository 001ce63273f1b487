/*
 * Model whose PrintDate HelperTkBussines sets after a successful EK print.
 */
package pl.brarozo.tkmobile.modules.ek.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.util.Date;

public class EkKarta extends Model {
    @Column(name = "PrintDate")
    public Date printDate;
}
