/*
 * Plain class that declares no fields, constructors or methods.
 */
package pl.brarozo.tkmobile.modules.ek.model;

public class EkValidationResult {
}
