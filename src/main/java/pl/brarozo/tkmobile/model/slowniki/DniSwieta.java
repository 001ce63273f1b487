/*
 * Dictionary row keeping Data as plain text plus Nazwa, refilled at each sync.
 */
package pl.brarozo.tkmobile.model.slowniki;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class DniSwieta extends Model {
    @Column(name = "Data")
    public String data;
    @Column(name = "Nazwa")
    public String nazwa;
}
