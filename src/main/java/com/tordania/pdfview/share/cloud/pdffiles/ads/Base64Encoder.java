/*
 * Converts a byte array to standard Base64 text with '=' padding, using a 64-entry alphabet table
 * that the static block fills once. Input is taken in three-byte groups, and each group becomes
 * four characters. One or two trailing bytes become a final padded group of four. A reverse table
 * from ASCII characters to 6-bit values is built in the same block.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

final class Base64Encoder {
    /**
     * Indexed by ASCII code 0..127. It holds the 6-bit value of each alphabet character and -1 for
     * every other code.
     */
    private static final byte[] decodeTable = new byte[128];
    private static final char[] encodeTable = new char[64];
    static {
        int i;
        int j;
        for (i = 0; i < decodeTable.length; ++i) {
            decodeTable[i] = -1;
        }

        for (char c = 'Z'; c >= 'A'; c--) {
            decodeTable[c] = (byte)(c - 65);
        }

        for (char c = 'z'; c >= 'a'; c--) {
            decodeTable[c] = (byte)(c - 97 + 26);
        }
        for (char c = '9'; c >= '0'; c--) {
            decodeTable[c] = (byte)(c - 48 + 52);
        }


        decodeTable[43] = 62;
        decodeTable[47] = 63;
        // Fills the alphabet in value order: 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are
        // '0'-'9', then '+' and '/'.
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char)(i + 'A');
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char)(j + 'a');
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char)(j + '0');
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public final static String encode(byte[] data) {
        if (data == null)
            return null;
        char[] encoded;
        int index, lengthBits = data.length * 8;

        if (lengthBits == 0)
            return "";

        // remainderBits is always 0, 8 or 16, meaning zero, one or two bytes are left after whole
        // triplets. For example, 4 bytes give 32 bits, which is one triplet with remainder 8, so
        // the output holds 8 characters.
        int remainderBits = lengthBits % 24;

        int tripletCount = lengthBits / 24;

        if (remainderBits != 0) {
            encoded = new char[(tripletCount + 1) * 4];
        } else {
            encoded = new char[tripletCount * 4];
        }

        int first = 0, triplet = 0, dataIndex = 0, second = 0, encodedIndex = 0;

        // For "Man" (77, 97, 110): 77>>2 = 19 gives 'T'; 1<<4 | 97>>4 = 22 gives 'W'; 1<<2 |
        // 110>>6 = 5 gives 'F'; 110&0x3F = 46 gives 'u'.
        while (triplet < tripletCount) {
            index = dataIndex++;
            first = data[index];

            index = dataIndex++;
            second = data[index];

            index = dataIndex++;
            int third = data[index];

            byte lowSecond = (byte)(second & 0xF);
            byte lowFirst = (byte)(first & 0x3);
            // A negative byte widens to int with sign extension, and >> copies the sign bits, so
            // the XOR clears them. For example, -128 shifts to 0xFFFFFFE0, and ^0xC0 leaves the
            // low byte 0x20 = 32, which is 128 shifted unsigned.
            byte highFirst = ((first & 0xFFFFFF80) == 0) ? (byte)(first >> 2) : (byte)(first >> 2 ^ 0xC0);
            byte highSecond = ((second & 0xFFFFFF80) == 0) ? (byte)(second >> 4) : (byte)(second >> 4 ^ 0xF0);
            byte highThird = ((third & 0xFFFFFF80) == 0) ? (byte)(third >> 6) : (byte)(third >> 6 ^ 0xFC);

            index = encodedIndex++;
            encoded[index] = encodeTable[highFirst];

            index = encodedIndex++;
            encoded[index] = encodeTable[highSecond | lowFirst << 4];

            index = encodedIndex++;
            encoded[index] = encodeTable[highThird | lowSecond << 2];

            index = encodedIndex++;
            encoded[index] = encodeTable[third & 0x3F];
            triplet++;
        }

        // One leftover byte gives two characters, the second filled out with four zero bits, and
        // then two '=' signs.
        if (remainderBits == 8) {
            first = data[dataIndex];

            byte lowFirst = (byte)(first & 0x3);
            byte highFirst = ((first & 0xFFFFFF80) == 0) ? (byte)(first >> 2) : (byte)(first >> 2 ^ 0xC0);


            index = encodedIndex++;
            encoded[index] = encodeTable[highFirst];

            index = encodedIndex++;
            encoded[index] = encodeTable[lowFirst << 4];

            index = encodedIndex++;
            encoded[index] = '=';
            encoded[encodedIndex] = '=';
        } else if (remainderBits == 16) {
            first = data[dataIndex];

            dataIndex++;
            second = data[dataIndex];

            byte lowSecond = (byte)(second & 0xF);
            byte lowFirst = (byte)(first & 0x3);
            byte highFirst = ((first & 0xFFFFFF80) == 0) ? (byte)(first >> 2) : (byte)(first >> 2 ^ 0xC0);
            byte highSecond = ((second & 0xFFFFFF80) == 0) ? (byte)(second >> 4) : (byte)(second >> 4 ^ 0xF0);

            index = encodedIndex++;
            encoded[index] = encodeTable[highFirst];

            index = encodedIndex++;
            encoded[index] = encodeTable[highSecond | lowFirst << 4];

            index = encodedIndex++;
            encoded[index] = encodeTable[lowSecond << 2];

            encoded[encodedIndex] = '=';
        }

        return new String(encoded);
    }
}
