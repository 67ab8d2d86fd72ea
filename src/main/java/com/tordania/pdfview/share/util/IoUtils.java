/*
 * Reads whole streams or files into byte arrays and closes streams while ignoring close errors.
 * Read failures leave readBytes and readFileBytes unwrapped through rethrow, so checked
 * IOExceptions reach callers even though neither method declares them.
 */
package com.tordania.pdfview.share.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

    /** Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes each of 'closeables' quietly, in order. */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }

    /**
     * Reads 4096-byte chunks until read returns -1. The stream is always closed at the end, so the
     * caller must not use it again.
     */
    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        try {
            int nRead;
            byte[] data = new byte[4096];
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                byteBuffer.write(data, 0, nRead);
            }
            return byteBuffer.toByteArray();
        }catch (Throwable e) {
            throw rethrow(e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static byte[] readFileBytes(File file) {
        FileInputStream inputStream = null;
        // Returns null for a null or missing file, without throwing.
        if (file == null || !file.exists()) {
            return null;
        } else {
            try {
                inputStream = new FileInputStream(file);
                return readBytes(inputStream);
            }  catch (Throwable e) {
                throw rethrow(e);
            }finally {
                // readBytes has already closed the stream; this second close is ignored if it
                // fails.
                closeQuietly(inputStream);
            }
        }
    }

    /** Rethrows any throwable without wrapping it, including checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type, so the cast is unchecked and the original throwable
        // is thrown unchanged. The RuntimeException return type lets callers write throw
        // rethrow(e), which ends the branch for the compiler.
        throw (T) thrown;
    }
}
