/*
 * Turns the two known server codes into localized text and returns any other message, null
 * included, unchanged.
 */
package pl.brarozo.tkmobile.util;

import android.content.Context;

import pl.brarozo.tkmobile.R;

public class LoginResponseHelper {
    public static final String BAD_CREDENTIALS = "BAD_CREDENTIALS";
    public static final String USER_LOCKED = "USER_LOCKED";

    public static String translate(Context ctx, String serverMessage) {
        if (BAD_CREDENTIALS.equals(serverMessage)) {
            return ctx.getString(R.string.login_bad_credentials);
        }
        if (USER_LOCKED.equals(serverMessage)) {
            return ctx.getString(R.string.login_user_locked);
        }
        return serverMessage;
    }

    /**
     * Only a locked account counts as information rather than an error; a null code gives false.
     */
    public static boolean isInformationResponse(String code) {
        return USER_LOCKED.equals(code);
    }
}
