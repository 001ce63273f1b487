/*
 * Returns a fresh default Gson on each call, so callers share no parser instance.
 */
package pl.brarozo.tkmobile.helper;

import com.google.gson.Gson;

public class HelperJson {
    public static Gson getParser() {
        return new Gson();
    }
}
