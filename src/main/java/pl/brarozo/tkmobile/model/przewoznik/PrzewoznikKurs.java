/*
 * Dictionary row pairing Linia with Kurs, wholly replaced at each sync.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikKurs extends Model {
    @Column(name = "Linia")
    public String linia;
    @Column(name = "Kurs")
    public String kurs;
}
