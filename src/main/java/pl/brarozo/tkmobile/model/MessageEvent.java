/*
 * Immutable event of three strings, type, key and value, all fixed at construction.
 */
package pl.brarozo.tkmobile.model;

public class MessageEvent {
    public final String type;
    public final String key;
    public final String value;

    public MessageEvent(String type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }
}
