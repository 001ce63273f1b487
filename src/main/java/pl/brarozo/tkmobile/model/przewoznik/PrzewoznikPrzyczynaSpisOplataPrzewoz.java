/*
 * Row with PrzewoznikId and Nazwa; each sync empties its table and saves the downloaded list.
 */
package pl.brarozo.tkmobile.model.przewoznik;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class PrzewoznikPrzyczynaSpisOplataPrzewoz extends Model {
    @Column(name = "PrzewoznikId")
    public Integer przewoznikId;
    @Column(name = "Nazwa")
    public String nazwa;
}
