/*
 * Parses text into an int or a boolean, returning the caller's default instead of throwing.
 */
package com.tordania.pdfview.share.util;

import android.text.TextUtils;

public final class SafeParser {

    public static int parseIntOrDefault(CharSequence sequence, int def) {
        try {
            // A null sequence throws on toString, and text like "12a" fails to parse. Both
            // exceptions are caught, so both cases give def.
            return Integer.parseInt(sequence.toString());
        } catch (Exception ignored) {
        }
        return def;
    }

    public static boolean parseBooleanOrDefault(CharSequence sequence, boolean def) {
        try {
            if (TextUtils.isEmpty(sequence)) return def;

            // Text that is not empty but is not "true" in any case gives false, not def. For
            // example, "yes" gives false.
            return Boolean.parseBoolean(sequence.toString());
        } catch (Exception ignored) {
        }
        return def;
    }

}
