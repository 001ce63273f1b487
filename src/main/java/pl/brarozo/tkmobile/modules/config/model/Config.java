/*
 * One setting: ConfigDAL finds it by Key and keeps Value as text.
 */
package pl.brarozo.tkmobile.modules.config.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public class Config extends Model {
    @Column(name = "Key")
    public String key;
    @Column(name = "Value")
    public String value;
}
