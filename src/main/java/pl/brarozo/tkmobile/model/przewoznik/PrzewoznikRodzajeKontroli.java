/*
 * Dictionary row with PrzewoznikId and Nazwa; the sync clears this table before saving fresh rows.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikRodzajeKontroli extends Model {
    @Column(name = "PrzewoznikId")
    public Integer przewoznikId;
    @Column(name = "Nazwa")
    public String nazwa;
}
