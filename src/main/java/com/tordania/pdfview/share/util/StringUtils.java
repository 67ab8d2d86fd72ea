package com.tordania.pdfview.share.util;

public class StringUtils {

    /**
     * Checks whether a string is null or empty
     */
    public static boolean isNullOrEmpty(String text) {
        // Whitespace-only text such as " " counts as not empty.
        return text == null || text.isEmpty();
    }
}
