/*
 * Stores bitmaps as PNG files named by their keys and tracks use through file modification times.
 * getInputStream touches a file, and trimToSize, which runs after every put and setMaxSize,
 * deletes files oldest first until the total fits. Every public method locks the instance, so
 * trimming never overlaps a read or write.
 */
package com.tordania.pdfview.share.loader.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Bitmaps stored as PNG files (one per key) in a folder of the app's cache directory. When the
 * folder grows past the size limit, the least recently used files are removed.
 */
public class DiskLruStore {

    private final File directory;
    /**
     * Long.MAX_VALUE means no limit, so nothing is trimmed until setMaxSize is called.
     */
    private long maxSize = Long.MAX_VALUE;
    private boolean closed;

    public DiskLruStore(Context context, String dirName) throws IOException {
        directory = new File(context.getCacheDir(), dirName);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
    }

    public synchronized void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        trimToSize();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /** Nothing is buffered: every put is written through. */
    public synchronized void flush() {
    }

    public synchronized void close() {
        // There is no reopen: after this, put does nothing and getInputStream returns null, though
        // delete and setMaxSize still act on the folder.
        closed = true;
    }

    /** Removes every stored file. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    throw new IOException("Cannot delete " + file);
                }
            }
        }
    }

    /** The stored bytes of key (marked as just used), or null. */
    public synchronized InputStream getInputStream(String key) {
        File file = new File(directory, key);
        if (closed || !file.isFile()) {
            return null;
        }
        // Touching the file moves it to the newest end of the trim order.
        file.setLastModified(System.currentTimeMillis());
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (closed || bitmap == null) {
            return;
        }
        File file = new File(directory, key);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write may leave a partial file; deleting it keeps getInputStream from
            // returning a truncated image.
            file.delete();
            return;
        }
        trimToSize();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // Example: files of 40, 30 and 50 KB, oldest first, total 120 KB against a 100 KB limit;
        // deleting the 40 KB file leaves 80 KB, so the loop stops there.
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
