/*
 * Copies written bytes, up to a fixed capacity, so they can be read back. Every write stops
 * reading until rewind is called. A write that would pass capacity is dropped and sets overflowed,
 * after which rewind no longer enables reading.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

class ReplayBuffer {
    private byte[] buffer;
    private int capacity, length;
    private boolean overflowed;
    private int readPos = -1;

    public ReplayBuffer(int capacity) {
        buffer = new byte[capacity];
        this.capacity = capacity;
    }

    public void write(byte[] b, int off, int len) {
        readPos = -1;
        if (length + len > capacity) {
            overflowed = true;
        } else {
            System.arraycopy(b, off, buffer, length, len);
            length += len;
        }
    }

    public byte readByte() {
        return buffer[readPos++];
    }

    public void rewind() {
        if (!overflowed) {
            readPos = 0;
        }
    }

    public boolean hasRemaining() {
        return readPos != -1 && readPos < length;
    }
}
