/*
 * An ActiveAndroid Model subclass that declares no columns or methods.
 */
package pl.brarozo.tkmobile.model;

import com.activeandroid.Model;

public class StatWskSkutKolor extends Model {
}
