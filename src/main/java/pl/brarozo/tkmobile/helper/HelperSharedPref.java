/*
 * Reads and writes strings in the private preferences file "tkmobile"; apply updates the in-memory
 * values at once and saves to disk in the background.
 */
package pl.brarozo.tkmobile.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class HelperSharedPref {
    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences("tkmobile", Context.MODE_PRIVATE);
    }

    public static String getConfigString(Context ctx, String key, String defaultValue) {
        return getPreferences(ctx).getString(key, defaultValue);
    }

    public static void setConfigString(Context ctx, String key, String value) {
        getPreferences(ctx).edit().putString(key, value).apply();
    }
}
