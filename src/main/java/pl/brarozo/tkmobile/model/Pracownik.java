/*
 * Employee row with Login and ImieNazwisko columns, also saved whole as the CONFIG_APP_ME JSON.
 */
package pl.brarozo.tkmobile.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class Pracownik extends Model {
    @Column(name = "Login")
    public String login;
    @Column(name = "ImieNazwisko")
    public String imieNazwisko;
}
