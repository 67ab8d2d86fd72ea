/*
 * Static regular-expression checks on user-entered text.
 */
package com.tordania.pdfview.share.util;

import java.util.regex.Pattern;

public class InputValidator {
    /**
     * Compiled only; with find() it accepts any text containing eleven digits in a row, and only
     * matches() requires exactly eleven.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("\\d{11}");

    public static boolean containsInvalidFileChars(String fileName) {
        // True if any one of \ / : * ? " < > | appears anywhere in the name.
        Pattern pattern = Pattern.compile("[/:*?\"<>|\\\\]");
        return pattern.matcher(fileName).find();
    }

    public static boolean containsSpecialChars(String text) {
        return Pattern.compile("[!@#$^*<>?]").matcher(text).find();
    }
}
