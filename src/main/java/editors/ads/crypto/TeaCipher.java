/*
 * Implements the TEA block cipher on pairs of 32-bit ints with a 128-bit key and wraps it in
 * string helpers. encrypt packs the text's bytes big-endian into zero-padded 8-byte blocks,
 * encrypts them and joins the resulting ints with "|". decrypt parses such a list, decrypts each
 * pair back to bytes and strips trailing zero bytes. Both derive the key from a hex string whose
 * first digit is replaced by "1". encryptBytes stores the padding length in the instance, which
 * getPadding reports.
 */
package editors.ads.crypto;

import java.math.BigInteger;

public class TeaCipher {
    /**
     * Zero bytes added by the last encryptBytes call, 0 to 7; it stays 0 on an instance that never
     * encrypted.
     */
    private int padding;
    private int[] key = new int[4];
    private byte[] keyBytes;

    /**
     * Splits the 16-byte key into four big-endian words; any other length throws. The first byte
     * needs no mask because shifting by 24 discards its sign-extended bits.
     */
    public TeaCipher(byte[] bytes) {
        int length = bytes.length;
        if (length != 16) {
            throw new ArrayIndexOutOfBoundsException(TeaCipher.class.getName() + ": Key is not 16 bytes");
        }
        int offset = 0;
        int index = 0;
        while (offset < length) {
            key[index] = bytes[offset] << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8 | bytes[offset + 3] & 0xff;
            offset += 4;
            index++;
        }
        this.keyBytes = bytes;
    }

    public static String decrypt(String data, String hexKey) {
        try {
            // the first hex digit of the key is replaced by "1"
            String keyHex = "1" + hexKey.substring(1);
            // With a 32-digit key, the leading 1 makes toByteArray return exactly 16 bytes: the
            // top byte is 0x1_, nonzero and below 0x80, so no byte is dropped and no sign byte is
            // added. Other lengths make the constructor throw, and decrypt then returns "".
            byte[] keyData = new BigInteger(keyHex, 16).toByteArray();
            TeaCipher cipher = new TeaCipher(keyData);
            String[] parts = data.split("\\|");
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Integer.valueOf throws on a malformed part; like an odd value count in toBytes,
                // the catch below turns that into "".
                values[i] = Integer.valueOf(parts[i]);
            }
            byte[] decrypted = cipher.toBytes(values);
            byte[] trimmed = null;
            // drop trailing zero bytes left by padding
            for (int i = decrypted.length - 1; i >= 0; i--) {
                if (decrypted[i] != 0) {
                    trimmed = new byte[i + 1];
                    break;
                }
            }
            // If every decrypted byte is zero, trimmed stays null and an empty string is returned.
            if (trimmed != null) {
                System.arraycopy(decrypted, 0, trimmed, 0, trimmed.length);
                String text = new String(trimmed);
                return text.substring(0, text.length() - cipher.getPadding());
            }
            return "";
        } catch (Exception e) {}
        return "";
    }

    public static String encrypt(String data, String hexKey) {
        String keyHex = "1" + hexKey.substring(1);
        byte[] keyData = new BigInteger(keyHex, 16).toByteArray();
        TeaCipher cipher = new TeaCipher(keyData);
        byte[] bytes = data.getBytes();
        int[] values = cipher.encryptBytes(bytes, bytes.length);
        int length = values.length;
        String result = "";
        for (int i = 0; i < length; i++) {
            result = result + values[i] + "|";
        }
        // Strips the trailing separator; empty input yields no ints and returns "".
        return result.isEmpty() ? result : result.substring(0, result.length() - 1);
    }

    public int[] encryptBlock(int[] block) {
        int v0 = block[0];
        int v1 = block[1];
        int[] key = this.key;
        int k0 = key[0];
        int k1 = key[1];
        int k2 = key[2];
        int k3 = key[3];
        int sum = 0;
        // Example: after all 32 rounds, sum is 32 × -1640531527 wrapped to 32 bits, which is
        // -957401312, the starting value in decryptBlock.
        for (int round = 32; round > 0; round--) {
            sum -= 1640531527;
            v0 += ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            v1 += ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
        }
        block[0] = v0;
        block[1] = v1;
        return block;
    }

    @Override
    public String toString() {
        return TeaCipher.class.getName() + ": Tiny Encryption Algorithm (TEA)  key: " + toHex(keyBytes);
    }

    public byte[] toBytes(int[] values) {
        int length = values.length;
        byte[] bytes = new byte[length * 4];
        int[] block = new int[2];
        int index = 0;
        int offset = 0;
        while (index < length) {
            block[0] = values[index];
            // values must have even length; an odd count reads past the end and throws.
            block[1] = values[index + 1];
            decryptBlock(block);
            // Each decrypted word becomes four bytes, most significant first, matching the packing
            // in encryptBytes.
            bytes[offset] = (byte) (block[0] >>> 24);
            bytes[offset + 1] = (byte) (block[0] >>> 16);
            bytes[offset + 2] = (byte) (block[0] >>> 8);
            bytes[offset + 3] = (byte) block[0];
            bytes[offset + 4] = (byte) (block[1] >>> 24);
            bytes[offset + 5] = (byte) (block[1] >>> 16);
            bytes[offset + 6] = (byte) (block[1] >>> 8);
            bytes[offset + 7] = (byte) block[1];
            index += 2;
            offset += 8;
        }
        return bytes;
    }

    public int[] decryptBlock(int[] block) {
        int v0 = block[0];
        int v1 = block[1];
        int[] key = this.key;
        int k0 = key[0];
        int k1 = key[1];
        int k2 = key[2];
        int k3 = key[3];
        // sum after 32 rounds of the TEA delta
        int sum = -957401312;
        for (int round = 32; round > 0; round--) {
            // Undoes the encryption steps in reverse order: v1 first, then v0, then sum steps back
            // by one delta.
            v1 -= ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
            v0 -= ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            sum -= -1640531527;
        }
        block[0] = v0;
        block[1] = v1;
        return block;
    }

    int[] encryptBytes(byte[] bytes, int numBytes) {
        // Example: 13 bytes leave a remainder of 5, so padding is 3 and a 16-byte zero-padded copy
        // gives four ints.
        int remainder = padding = numBytes % 8;
        if (padding != 0) {
            padding = 8 - remainder;
            byte[] padded = new byte[padding + numBytes];
            System.arraycopy(bytes, 0, padded, 0, numBytes);
            numBytes = padded.length;
            bytes = padded;
        }
        // After padding, numBytes is a multiple of 8, so the ints come in pairs that fill result
        // exactly.
        int count = numBytes / 4;
        int[] block = new int[2];
        int[] result = new int[count];
        int offset = 0;
        int index = 0;
        while (offset < numBytes) {
            block[0] = bytes[offset] << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8 | bytes[offset + 3] & 0xff;
            block[1] = bytes[offset + 4] << 24 | (bytes[offset + 5] & 0xff) << 16 | (bytes[offset + 6] & 0xff) << 8 | bytes[offset + 7] & 0xff;
            encryptBlock(block);
            result[index] = block[0];
            result[index + 1] = block[1];
            offset += 8;
            index += 2;
        }
        return result;
    }

    public int getPadding() {
        return padding;
    }

    private String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Uppercase hex of the key bytes, high nibble first; >>> on the sign-extended byte is
            // masked back to 4 bits.
            buffer.append("0123456789ABCDEF".charAt(bytes[i] >>> 4 & 0xf));
            buffer.append("0123456789ABCDEF".charAt(bytes[i] & 0xf));
        }
        return buffer.toString();
    }
}
