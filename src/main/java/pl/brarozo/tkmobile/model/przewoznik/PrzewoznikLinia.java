/*
 * Dictionary row of PrzewoznikId and Linia, cleared and refilled by CommonApiInitData.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikLinia extends Model {
    @Column(name = "PrzewoznikId")
    public Integer przewoznikId;
    @Column(name = "Linia")
    public String linia;
}
