/*
 * Empty plain class that declares no fields or methods.
 */
package pl.brarozo.tkmobile.modules.eodk.magazyn;

public class CheckEOdkBufferResponse {
}
