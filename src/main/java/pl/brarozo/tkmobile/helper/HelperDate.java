/*
 * Converts between dates and text with a new US-locale SimpleDateFormat on every call.
 */
package pl.brarozo.tkmobile.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HelperDate {
    /**
     * An empty timeZoneId reads the text in the device's time zone.
     */
    public static Date StringToDate(String text, String pattern, String timeZoneId) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // A null id throws here, and an unrecognised id makes TimeZone.getTimeZone return GMT.
        if (!timeZoneId.isEmpty()) {
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        return format.parse(text);
    }

    public static String getDateInUTC(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Fixed to UTC, so the same instant gives the same text on any device.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static String DateToYYYY_MM_DD_HH_mm(Date date) {
        // Formats in the device's default time zone, unlike getDateInUTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }
}
