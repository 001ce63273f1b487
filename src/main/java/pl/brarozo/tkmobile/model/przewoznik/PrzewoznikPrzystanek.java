/*
 * Dictionary row with PrzystanekId and Nazwa, replaced in full on every sync.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikPrzystanek extends Model {
    @Column(name = "PrzystanekId")
    public Integer przystanekId;
    @Column(name = "Nazwa")
    public String nazwa;
}
