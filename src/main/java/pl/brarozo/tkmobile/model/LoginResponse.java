/*
 * Login reply exposing a success flag, a server message, a token and the employee record, with no
 * setters.
 */
package pl.brarozo.tkmobile.model;

public class LoginResponse {
    private boolean success;
    private String message;
    private String token;
    private Pracownik me;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public Pracownik getMe() {
        return me;
    }
}
