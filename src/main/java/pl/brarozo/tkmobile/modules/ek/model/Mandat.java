/*
 * Dictionary row with Seria and Numer columns, replaced in full at each sync.
 */
package pl.brarozo.tkmobile.modules.ek.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class Mandat extends Model {
    @Column(name = "Seria")
    public String seria;
    @Column(name = "Numer")
    public String numer;
}
