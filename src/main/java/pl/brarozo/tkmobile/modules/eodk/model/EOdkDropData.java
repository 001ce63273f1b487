/*
 * ActiveAndroid model that declares no columns in its body.
 */
package pl.brarozo.tkmobile.modules.eodk.model;

import com.activeandroid.Model;

public class EOdkDropData extends Model {
}
