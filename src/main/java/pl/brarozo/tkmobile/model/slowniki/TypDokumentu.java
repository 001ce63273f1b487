/*
 * Dictionary row with Kod and Nazwa columns, replaced wholesale on sync.
 */
package pl.brarozo.tkmobile.model.slowniki;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class TypDokumentu extends Model {
    @Column(name = "Kod")
    public String kod;
    @Column(name = "Nazwa")
    public String nazwa;
}
