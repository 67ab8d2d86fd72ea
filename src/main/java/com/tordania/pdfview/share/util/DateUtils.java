package com.tordania.pdfview.share.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the file lists show them.
 */
public final class DateUtils {

    public static final long SECOND_IN_MILLIS = 1000L;
    /**
     * 86,400,000 ms.
     */
    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * SECOND_IN_MILLIS;

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // A new formatter on each call, since SimpleDateFormat keeps state between calls. A null
        // date gives an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Date and time to the minute, e.g. "2019-06-01 14:05". */
    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long timeMillis) {
        return format(new Date(timeMillis));
    }

    /** Null when the text does not match the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whole days between the two times, whichever comes first. */
    public static int daysBetween(long time1, long time2) {
        // Partial days are cut off: 47 hours gives 1.
        return (int) (Math.abs(time1 - time2) / DAY_IN_MILLIS);
    }
}
