/*
 * Computes an MD5 digest incrementally. update copies input into a 64-byte buffer and runs
 * transform on each full block, while count tracks the total length in bits. digest2 pads the last
 * block, appends that bit count, runs the final transform and writes the four state words out
 * little-endian. transform mixes the buffered block into state through 64 calls to round, each
 * using one of the four RoundFunction objects. After digest2 the state is zeroed, so each hash
 * needs a new instance. hashString stands apart and goes through MessageDigest instead.
 */
package editors.ads.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    private RoundFunction roundF = new ChoiceFunction(this);
    private RoundFunction roundG = new MajorityFunction(this);
    private RoundFunction roundH = new ParityFunction(this);
    private RoundFunction roundI = new NotOrFunction(this);
    /**
     * Four 32-bit chaining words, set by the constructor and added to by transform after each
     * block.
     */
    int[] state = new int[4];
    /**
     * Total input length in bits, not bytes; bits 3 to 8 give the byte position within the current
     * block.
     */
    long count;
    byte[] buffer;
    int[] words;

    public Md5() {
        int[] initial = state;
        initial[0] = 1732584193;
        initial[1] = -271733879;
        initial[2] = -1732584194;
        initial[3] = 271733878;
        count = 0L;
        buffer = new byte[64];
        words = new int[16];
    }

    private void clear(byte[] bytes) {
        clearRange(bytes, 0, bytes.length);
    }

    public void update(byte[] bytes, int offset, int length) {
        long oldCount = this.count;
        this.count = oldCount + (length << 3);
        // bytes already waiting in the 64-byte buffer
        int buffered = (int) oldCount >>> 3 & 0x3f;
        if (buffered != 0) {
            int space = 64 - buffered;
            // Too little input to complete the block, so it waits in the buffer for the next
            // update or for digest2.
            if (length < space) {
                System.arraycopy(bytes, offset, buffer, buffered, length);
                return;
            }
            // Fill the partial block first; continuing the example, 60 more bytes copy 58 here,
            // transform runs, and 2 bytes go on to the tail copy.
            System.arraycopy(bytes, offset, buffer, buffered, space);
            transform();
            offset += space;
            length -= space;
        }
        // Whole blocks are still staged through buffer because transform reads only from buffer.
        for (; length >= 64; length -= 64) {
            System.arraycopy(bytes, offset, buffer, 0, 64);
            transform();
            offset += 64;
        }
        // Leftover bytes, fewer than 64, start the next partial block at index 0.
        System.arraycopy(bytes, offset, buffer, 0, length);
    }

    public void update(byte[] bytes) {
        update(bytes, 0, bytes.length);
    }

    private void writeIntLE(byte[] bytes, int offset, int value) {
        bytes[offset + 0] = (byte) (value & 0xff);
        bytes[offset + 1] = (byte) (value >> 8 & 0xff);
        bytes[offset + 2] = (byte) (value >> 16 & 0xff);
        bytes[offset + 3] = (byte) (value >> 24 & 0xff);
    }

    private void clearRange(byte[] bytes, int offset, int length) {
        fill(bytes, (byte) 0, offset, length);
    }

    public void digest2(byte[] out) {
        // Bytes in the final partial block, from 0 to 63.
        int buffered = (int) (this.count >>> 3 & 0x3fL);
        byte[] block = this.buffer;
        int padStart = buffered + 1;
        // Appends the single 0x80 marker byte right after the data.
        block[buffered] = -128;
        int remaining = 63 - buffered;
        // The bit count needs the last 8 bytes (56 to 63). With fewer than 8 free after the
        // marker, the zero-padded block is processed on its own and a new block of zeros carries
        // the length. Example: 56 buffered bytes leave 7, so two transforms run; 55 leave exactly
        // 8, so one runs and nothing is zeroed before the length.
        if (remaining < 8) {
            clearRange(block, padStart, remaining);
            transform();
            clearRange(this.buffer, 0, 56);
        } else {
            clearRange(block, padStart, remaining - 8);
        }
        long bitCount = this.count;
        // The length is written as a 64-bit little-endian value, low word at 56 and high word at
        // 60.
        writeIntLE(this.buffer, 56, (int) bitCount);
        writeIntLE(this.buffer, 60, (int) (bitCount >>> 32));
        transform();
        // The digest is each state word in little-endian order, 16 bytes in all, so out must hold
        // at least 16.
        writeIntLE(out, 0, state[0]);
        writeIntLE(out, 4, state[1]);
        writeIntLE(out, 8, state[2]);
        writeIntLE(out, 12, state[3]);
        clear(this.buffer);
        // State is zeroed rather than reset to the constructor values, so this instance cannot
        // start a new hash.
        fillInts(state);
        this.count = 0L;
        fillInts(words);
    }

    public static String hashString(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(s.getBytes());
            String hex;
            // BigInteger with signum 1 drops leading zero digits, so zeros are prepended until the
            // hex is at least 32 characters long.
            for (hex = new BigInteger(1, digest).toString(16); hex.length() < 32; hex = "0" + hex) {}
            return hex;
        } catch (NoSuchAlgorithmException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private void fill(byte[] bytes, byte value, int offset, int length) {
        int end = length + offset;
        for (; offset < end; offset++) {
            bytes[offset] = value;
        }
    }

    private void fillInts(int[] values) {
        fillInts(values, 0, values.length);
    }

    private void fillInts(int[] values, int offset, int length) {
        fillInts(values, 0, offset, length);
    }

    /**
     * Sets values[offset] through values[offset + length - 1] to value; the one-argument fillInts
     * uses it to zero a whole array.
     */
    private void fillInts(int[] values, int value, int offset, int length) {
        int end = length + offset;
        for (; offset < end; offset++) {
            values[offset] = value;
        }
    }

    /**
     * One step: adds a, the function of b, c and d, and the message word already combined with its
     * constant. It then rotates the 32-bit sum left by shift and adds b. With shift 7 the rotation
     * is sum << 7 | sum >>> 25.
     */
    private int round(RoundFunction function, int a, int b, int c, int d, int input, int shift) {
        int sum = a + (function.apply(b, c, d) + input);
        return (sum << shift | sum >>> 32 - shift) + b;
    }

    private void transform() {
        // Loads the 64 buffered bytes as sixteen little-endian words.
        int[] x = new int[16];
        for (int i = 0; i < 16; i++) {
            x[i] = readIntLE(buffer, i * 4);
        }
        int[] current = state;
        // Works on copies so the block's starting values stay in state for the final additions.
        int a = current[0];
        int b = current[1];
        int c = current[2];
        int d = current[3];
        // Sixteen steps per RoundFunction; each step updates one of a, d, c, b in turn, and each
        // group takes the message words in its own fixed order. The integer literal added to x[i]
        // is that step's additive constant.
        a = round(roundF, a, b, c, d, x[0] - 680876936, 7);
        d = round(roundF, d, a, b, c, x[1] - 389564586, 12);
        c = round(roundF, c, d, a, b, x[2] + 606105819, 17);
        b = round(roundF, b, c, d, a, x[3] - 1044525330, 22);
        a = round(roundF, a, b, c, d, x[4] - 176418897, 7);
        d = round(roundF, d, a, b, c, x[5] + 1200080426, 12);
        c = round(roundF, c, d, a, b, x[6] - 1473231341, 17);
        b = round(roundF, b, c, d, a, x[7] - 45705983, 22);
        a = round(roundF, a, b, c, d, x[8] + 1770035416, 7);
        d = round(roundF, d, a, b, c, x[9] - 1958414417, 12);
        c = round(roundF, c, d, a, b, x[10] - 42063, 17);
        b = round(roundF, b, c, d, a, x[11] - 1990404162, 22);
        a = round(roundF, a, b, c, d, x[12] + 1804603682, 7);
        d = round(roundF, d, a, b, c, x[13] - 40341101, 12);
        c = round(roundF, c, d, a, b, x[14] - 1502002290, 17);
        b = round(roundF, b, c, d, a, x[15] + 1236535329, 22);
        a = round(roundG, a, b, c, d, x[1] - 165796510, 5);
        d = round(roundG, d, a, b, c, x[6] - 1069501632, 9);
        c = round(roundG, c, d, a, b, x[11] + 643717713, 14);
        b = round(roundG, b, c, d, a, x[0] - 373897302, 20);
        a = round(roundG, a, b, c, d, x[5] - 701558691, 5);
        d = round(roundG, d, a, b, c, x[10] + 38016083, 9);
        c = round(roundG, c, d, a, b, x[15] - 660478335, 14);
        b = round(roundG, b, c, d, a, x[4] - 405537848, 20);
        a = round(roundG, a, b, c, d, x[9] + 568446438, 5);
        d = round(roundG, d, a, b, c, x[14] - 1019803690, 9);
        c = round(roundG, c, d, a, b, x[3] - 187363961, 14);
        b = round(roundG, b, c, d, a, x[8] + 1163531501, 20);
        a = round(roundG, a, b, c, d, x[13] - 1444681467, 5);
        d = round(roundG, d, a, b, c, x[2] - 51403784, 9);
        c = round(roundG, c, d, a, b, x[7] + 1735328473, 14);
        b = round(roundG, b, c, d, a, x[12] - 1926607734, 20);
        a = round(roundH, a, b, c, d, x[5] - 378558, 4);
        d = round(roundH, d, a, b, c, x[8] - 2022574463, 11);
        c = round(roundH, c, d, a, b, x[11] + 1839030562, 16);
        b = round(roundH, b, c, d, a, x[14] - 35309556, 23);
        a = round(roundH, a, b, c, d, x[1] - 1530992060, 4);
        d = round(roundH, d, a, b, c, x[4] + 1272893353, 11);
        c = round(roundH, c, d, a, b, x[7] - 155497632, 16);
        b = round(roundH, b, c, d, a, x[10] - 1094730640, 23);
        a = round(roundH, a, b, c, d, x[13] + 681279174, 4);
        d = round(roundH, d, a, b, c, x[0] - 358537222, 11);
        c = round(roundH, c, d, a, b, x[3] - 722521979, 16);
        b = round(roundH, b, c, d, a, x[6] + 76029189, 23);
        a = round(roundH, a, b, c, d, x[9] - 640364487, 4);
        d = round(roundH, d, a, b, c, x[12] - 421815835, 11);
        c = round(roundH, c, d, a, b, x[15] + 530742520, 16);
        b = round(roundH, b, c, d, a, x[2] - 995338651, 23);
        a = round(roundI, a, b, c, d, x[0] - 198630844, 6);
        d = round(roundI, d, a, b, c, x[7] + 1126891415, 10);
        c = round(roundI, c, d, a, b, x[14] - 1416354905, 15);
        b = round(roundI, b, c, d, a, x[5] - 57434055, 21);
        a = round(roundI, a, b, c, d, x[12] + 1700485571, 6);
        d = round(roundI, d, a, b, c, x[3] - 1894986606, 10);
        c = round(roundI, c, d, a, b, x[10] - 1051523, 15);
        b = round(roundI, b, c, d, a, x[1] - 2054922799, 21);
        a = round(roundI, a, b, c, d, x[8] + 1873313359, 6);
        d = round(roundI, d, a, b, c, x[15] - 30611744, 10);
        c = round(roundI, c, d, a, b, x[6] - 1560198380, 15);
        b = round(roundI, b, c, d, a, x[13] + 1309151649, 21);
        a = round(roundI, a, b, c, d, x[4] - 145523070, 6);
        d = round(roundI, d, a, b, c, x[11] - 1120210379, 10);
        c = round(roundI, c, d, a, b, x[2] + 718787259, 15);
        b = round(roundI, b, c, d, a, x[9] - 343485551, 21);
        int[] result = state;
        // Adds the block result to the chaining words, with int wraparound, so later blocks build
        // on it.
        result[0] += a;
        result[1] += b;
        result[2] += c;
        result[3] += d;
    }

    private int readIntLE(byte[] bytes, int offset) {
        // Example: bytes 01 02 03 04 read as 0x04030201; masking with 0xff stops negative bytes
        // from sign-extending.
        int low = bytes[offset + 0] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
        return (bytes[offset + 3] & 0xff) << 24 | low;
    }

    /**
     * Each round step calls apply(b, c, d) and adds the result before the rotation; the four
     * fields hold one subclass instance per group of sixteen steps.
     */
    abstract class RoundFunction {
        abstract int apply(int x, int y, int z);
    }
}
