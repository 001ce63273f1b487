/*
 * An ActiveAndroid model that declares no columns, fields or methods.
 */
package pl.brarozo.tkmobile.model.slowniki;

import com.activeandroid.Model;

public class Kod extends Model {
}
