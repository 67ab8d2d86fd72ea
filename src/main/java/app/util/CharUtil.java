/*
 * Classifies a single char by Unicode block or ASCII range. isOther is true for anything that is
 * neither CJK, Arabic nor an ASCII digit.
 */
package app.util;

import java.lang.Character.UnicodeBlock;

public class CharUtil {

    public static boolean isArabic(char c) {

        UnicodeBlock unicodeBlock = UnicodeBlock.of(c);
        return unicodeBlock == UnicodeBlock.ARABIC;
    }

    public static boolean isCjk(char c) {

        UnicodeBlock unicodeBlock = UnicodeBlock.of(c);

        // Only the basic CJK Unified Ideographs block counts; extension blocks and CJK punctuation
        // give false.
        return unicodeBlock == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    public static boolean isOther(char c) {
        return !(CharUtil.isCjk(c) || CharUtil.isArabic(c) || CharUtil.isDigit(c));
    }

    public static boolean isDigit(char c) {
        // Only ASCII '0' to '9'; other Unicode digits give false.
        return (c >= '0' && c <= '9');
    }
}
