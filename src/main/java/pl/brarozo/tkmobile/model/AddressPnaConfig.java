/*
 * Declares an empty class with no fields, constructors or methods.
 */
package pl.brarozo.tkmobile.model;

public class AddressPnaConfig {
}
