/*
 * Parses the JSON media type with a UTF-8 charset on each call.
 */
package pl.brarozo.tkmobile.helper;

import okhttp3.MediaType;

public class HelperNetworkClient {
    public static MediaType getJSONMediaType() {
        return MediaType.parse("application/json; charset=utf-8");
    }
}
