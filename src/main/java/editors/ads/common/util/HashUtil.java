package editors.ads.common.util;

import editors.ads.crypto.HexMd5;

/**
 * The document key of PDFDocument: the core's own MD5 of the text, as 32 hex digits.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String s) {
        return HexMd5.md5Hex(s);
    }
}
