/*
 * Dictionary row linking PrzystanekId with Kurs, rewritten in full at each sync.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikPrzystanekEx extends Model {
    @Column(name = "PrzystanekId")
    public Integer przystanekId;
    @Column(name = "Kurs")
    public String kurs;
}
