package editors.ads.crypto;

/** Encodes bytes as lowercase hexadecimal text, two digits per byte. */
public class ByteEncoder {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The unsigned shift and the mask keep the right nibble even for negative bytes. For
            // example, -85 (0xab) widens to 0xffffffab, and shifting gives 0xa, then masking gives
            // 0xb, so "ab".
            chars[2 * i] = HEX_DIGITS[(bytes[i] >>> 4) & 0xf];
            chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
