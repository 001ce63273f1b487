/*
 * Immutable update-check outcome. CommonApiInitData sets a message only when an update exists;
 * otherwise the message is null and the flag false.
 */
package pl.brarozo.tkmobile.model;

public class CheckForUpdateResult {
    private final boolean updateAvailable;
    private final String message;

    public CheckForUpdateResult(boolean updateAvailable, String message) {
        this.updateAvailable = updateAvailable;
        this.message = message;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getMessage() {
        return message;
    }
}
