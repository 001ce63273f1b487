/*
 * A Model subclass that adds no columns and no behaviour.
 */
package pl.brarozo.tkmobile.modules.config.model;

import com.activeandroid.Model;

public class EOdkPrintSection1 extends Model {
}
