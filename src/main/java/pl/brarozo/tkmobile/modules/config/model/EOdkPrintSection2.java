/*
 * Model subclass with an empty body: no columns and no methods.
 */
package pl.brarozo.tkmobile.modules.config.model;

import com.activeandroid.Model;

public class EOdkPrintSection2 extends Model {
}
