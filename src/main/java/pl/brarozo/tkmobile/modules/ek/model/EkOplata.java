/*
 * Model subclass whose body declares no columns or methods.
 */
package pl.brarozo.tkmobile.modules.ek.model;

import com.activeandroid.Model;

public class EkOplata extends Model {
}
