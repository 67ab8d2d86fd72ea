/*
 * Converts strings to and from Base64 text, encoding through UTF-8 bytes and returning "" when a
 * step fails.
 */
package com.pelveno.editor.config;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class SecurityUtils {
    public static String encode(String string) {
        try {
            // DEFAULT wraps lines and ends with a newline, so encode("hi") gives "aGk=\n".
            return Base64.encodeToString(string.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decode(String string) {
        try {
            byte[] data = Base64.decode(string.getBytes("UTF-8"), Base64.DEFAULT);
            if (data == null) {
                return "";
            }
            try {
                // Turns the decoded bytes into text with the platform default charset rather than
                // an explicit UTF-8.
                return new String(data);
            } catch (Exception e) {
            }
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
