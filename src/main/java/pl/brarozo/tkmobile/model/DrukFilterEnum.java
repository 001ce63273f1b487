/*
 * An enum that declares no constants, so it has no values.
 */
package pl.brarozo.tkmobile.model;

public enum DrukFilterEnum {
}
