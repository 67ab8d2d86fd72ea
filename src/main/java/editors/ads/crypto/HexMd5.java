/*
 * Hashes a string or byte array with Md5 and turns the 16-byte digest into 32 lowercase hex
 * characters, high nibble first. Any exception during hashing is printed and yields null.
 */
package editors.ads.crypto;

public class HexMd5 {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(String s) {
        if (s == null) {
            return null;
        }
        // getBytes uses the platform default charset, so non-ASCII text can hash differently on
        // other platforms.
        return md5Hex(s.getBytes());
    }

    public static String md5Hex(byte[] bytes) {
        String result;
        try {
            Md5 md5 = new Md5();
            md5.update(bytes);
            byte[] digest = new byte[16];
            md5.digest2(digest);
            char[] chars = new char[32];
            int pos = 0;
            for (int i = 0; i < 16; i++) {
                byte value = digest[i];
                int next = pos + 1;
                // Two characters per byte; for example, byte 0xAB gives 'a' then 'b'.
                chars[pos] = HEX_DIGITS[value >>> 4 & 0xf];
                pos = next + 1;
                chars[next] = HEX_DIGITS[value & 0xf];
            }
            result = new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
