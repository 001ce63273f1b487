/*
 * Plain class whose body declares no fields or methods.
 */
package pl.brarozo.tkmobile.modules.eodk.model;

public class EOdkSaveResult {
}
