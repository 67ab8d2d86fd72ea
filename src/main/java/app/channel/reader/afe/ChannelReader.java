/*
 * Finds the APK's signing block through the ZIP end record and the central-directory offset it
 * holds, then walks the block's id-value pairs until the channel entry turns up. readChannel does
 * the walk, using read to load each span of the file as a little-endian buffer. Any exception ends
 * in null.
 */
package app.channel.reader.afe;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the install channel written into the APK's signing block (entry 0x71777777, a JSON object
 * with a "channel" field). Returns null when the APK has no such entry or cannot be read.
 */
public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ChannelReader() {
    }

    public static String readChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long length = apk.length();
            // The end record is 22 bytes and may carry a comment of up to 0xFFFF bytes, so it lies
            // somewhere in the last 65557 bytes, or in the whole file when that is shorter.
            int tail = (int) Math.min(length, 0xFFFF + 22);
            ByteBuffer end = read(apk, length - tail, tail);
            // Scanning back from the end finds the last match first; starting at tail - 22 keeps
            // the read at i + 16 inside the buffer.
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) != 0x06054b50) continue;
                long centralDir = end.getInt(i + 16) & 0xFFFFFFFFL;
                // The 24 bytes just before the central directory are the block size and a 16-byte
                // magic; a mismatch returns null without trying an earlier match.
                ByteBuffer footer = read(apk, centralDir - 24, 24);
                String magic = new String(footer.array(), 8, 16, StandardCharsets.US_ASCII);
                if (!"APK Sig Block 42".equals(magic)) return null;
                long blockSize = footer.getLong(0);
                // The size excludes its own leading field, so pairs begin at centralDir -
                // blockSize; with blockSize 1000 and centralDir 50000, 976 bytes are read from
                // 49000.
                ByteBuffer pairs = read(apk, centralDir - blockSize, (int) blockSize - 24);
                while (pairs.remaining() >= 12) {
                    long size = pairs.getLong();
                    int id = pairs.getInt();
                    // A pair's 8-byte length covers the 4-byte id plus the value.
                    byte[] value = new byte[(int) size - 4];
                    pairs.get(value);
                    if (id == CHANNEL_BLOCK_ID) {
                        return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                    }
                }
                return null;
            }
        } catch (Exception e) {
            // no APK file, or not a signed zip
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
