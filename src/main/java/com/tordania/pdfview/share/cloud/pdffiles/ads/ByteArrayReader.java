/*
 * Reads a fixed byte array in order, keeping a cursor. read copies at most the bytes that remain,
 * returns 0 for a zero length and returns -1 once the array is used up.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

class ByteArrayReader {
    private final byte[] data;
    private int position;

    public ByteArrayReader(byte[] data) {
        this.data = data;
    }

    public boolean hasRemaining() {
        return position < data.length;
    }

    public int read(byte[] buf, int offset, int len) {
        if (len == 0) {
            return 0;
        } else if (!hasRemaining()) {
            return -1;
        }

        len = Math.min(data.length - position, len);
        System.arraycopy(data, position, buf, offset, len);
        position += len;
        return len;
    }
}
