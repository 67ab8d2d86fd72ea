/*
 * Stores the rendered region of each page bitmap as a raw pixel file in a per-document directory,
 * and later copies such a file back into a bitmap. writeToCache copies the bitmap's pixels into
 * one shared ByteBuffer and writes only the rows covered by the task's bounds. readFromCache
 * checks the file length against the same row range and copies those bytes back into the bitmap.
 * Both directions hold the same lock while they use the shared buffer. getCacheFile consults only
 * pathsByPage, which is filled when a write finishes without being aborted. setDocument must run
 * before the first getCacheDir call, because the directory is named after the document hash and
 * kept until reset.
 */
package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitmapFileCache {

    private static final String logTag = null;
    private static File cacheDir;
    /**
     * Page of the most recent write, and -1 after reset.
     */
    private static int currentPage = -1;
    /**
     * Guards the shared buffer for both reads and writes, so one direction cannot overwrite the
     * array while the other is using it.
     */
    private static final Object lock = new Object();
    /**
     * Maps a page index to its absolute file path; guarded by synchronizing on the map itself.
     */
    private static final SparseArray<String> pathsByPage = new SparseArray<>();
    // 标识在异步写入过程中FileCache是否被清除
    private static boolean skipWrites;
    // 当前文档的标识，用作缓存目录名
    private static String documentId;
    // 是否取消读取
    private static boolean cancelRead;
    /**
     * One array sized to a whole bitmap's byte count, reused while bitmap sizes match and
     * reallocated when the size changes.
     */
    private static ByteBuffer buffer = null;


    /**
     * Clears the abort flag on entry, so abortWrites affects only writes already under way;
     * because createNewFile returns false for an existing file, a page that already has a file is
     * skipped until removePage or clearCache deletes it.
     */
    public static void writeToCache(RenderTask task) {
        skipWrites = false;
        // 记录是哪一页的需要写入文件
        currentPage = task.pageIndex;
        Bitmap bitmap = task.bitmap;
        if (bitmap == null) {
            return;
        }
        final String path = pathForPage(currentPage);
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            if (file.createNewFile()) {
                fos = new FileOutputStream(file);
                int rowBytes = bitmap.getRowBytes();//一行所占的字节数
                // Offsets are in bytes, e.g. rowBytes 2160 with bounds top 500 and height 1000
                // gives startOffset 1,080,000 and length 2,160,000.
                int startOffset = task.bounds.top * rowBytes;
                int length = rowBytes * task.bounds.height();

                synchronized (lock) {
                    int size = bitmap.getByteCount();
                    if (buffer == null || buffer.capacity() != size) {
                        buffer = ByteBuffer.allocate(size);
                    }
                    ((Buffer) buffer).rewind();
                    if (!skipWrites) {
                        // The whole bitmap is copied, but only the rows inside the bounds are
                        // written to the file.
                        bitmap.copyPixelsToBuffer(buffer);
                        fos.write(buffer.array(), startOffset, length);//只写入页面所在的区域
                        // The flag is checked again because abortWrites can run on another thread
                        // during the copy and write; the file is then deleted and the page is not
                        // recorded.
                        if (skipWrites) {
                            /* 期间清除了文件缓存，则将已存储的图片清除 */
                            boolean isDelete = file.delete();
                            Logger.logDebug(logTag, "DataCache isDelete : " + isDelete);
                        } else {
                            synchronized (pathsByPage) {
                                pathsByPage.put(task.pageIndex, path);
                            }
                        }
                    } else {
                        // The abort was seen before any bytes were written, so the empty file just
                        // created is removed and a later call can create it again.
                        file.delete();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // The directory may be missing, for example after clearCache deleted it while cacheDir
            // stayed set; it is recreated and the write retried once, and nothing is retried when
            // mkdirs returns false.
            Logger.logWarn(logTag, "write pv bmp cache faild ,mkdir and try again", e);
            if (file.getParentFile().mkdirs()) {
                writeToCache(task);
            }
        } catch (Exception e) {
            isDiskFull(e);
            Logger.logError(logTag, "write pv bmp cache faild!", e);
        } finally {
            if (fos != null) {
                FileCopier.closeQuietly((Closeable) fos);
            }
        }
    }

    /**
     * Returns true when the message equals the EDQUOT quota text or contains "No space left", and
     * false for a null message.
     */
    private static boolean isDiskFull(Exception e) {
        boolean result = false;
        String message = e.getMessage();
        if (null == message) {
            return false;
        }
        if (message.equals("write failed: EDQUOT (Quota exceeded)")
                || message.indexOf("No space left") != -1) {
            result = true;
        }
        return result;
    }

    /**
     * readFromCache checks this flag under the lock before reading and clears it at its own start,
     * so a cancel affects only reads already begun.
     */
    public synchronized static void cancelReads() {
        cancelRead = true;
    }

    /**
     * 中止异步写入
     */
    public static void abortWrites() {
        skipWrites = true;
    }

    /**
     * Creates the directory lazily under the SD card manager's primary dir, named by documentId,
     * and keeps it until reset; after that the next setDocument decides the name.
     */
    public synchronized static File getCacheDir() {
        if (cacheDir == null) {
            String path = BaseApplication.getInstance().getSDCardManager().getPrimaryDir();
            cacheDir = new File(path, documentId);//cache document id
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    /**
     * 记录当前文档的标识，用作缓存目录名
     */
    public static void setDocument(PDFDocument document) {
        documentId = document.getFileHash();
    }

    /**
     * Returns null for any page without a completed write, even if a file for it exists on disk.
     */
    public static File getCacheFile(int page) {
        String path;
        synchronized (pathsByPage) {
            path = pathsByPage.get(page);
        }
        return path != null ? new File(path) : null;
    }

    /**
     * 返回指定页的缓存文件路径
     */
    private static String pathForPage(int page) {
        // The file name is the bare page index, e.g. page 3 becomes "<cacheDir>/3".
        return getCacheDir().getAbsolutePath() + File.separator + page;
    }

    /**
     * 从文件读取页，返回0表示成功，1表示需要重新绘制，2表示读取已取消
     */
    public static int readFromCache(File file, Bitmap bitmap, Rect bounds) {
        cancelRead = false;
        if (file == null || !file.exists() || bitmap == null || bounds == null) {
            return 1;
        }

        long fileLength = file.length();
        int rowBytes = bitmap.getRowBytes();
        int startOffset = bounds.top * rowBytes;//起始偏移
        int length = rowBytes * bounds.height();
        if (fileLength != length) {//说明文件缓存可能不可用,否则继续使用缓存
            Logger.logInfo(logTag,
                    "The length of the file is not equal to the buffer length! fileLength-->"
                            + fileLength + " cacheLength" + length);
            file.delete();
            return 1;
        }

        int ret = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            synchronized (lock) {
                int size = bitmap.getByteCount();

                if (buffer == null || buffer.capacity() != size) {
                    buffer = ByteBuffer.allocate(size);
                }
                ((Buffer) buffer).rewind();

                // The bitmap's current pixels are copied in first, so bytes outside the read range
                // keep their values when the buffer is copied back.
                bitmap.copyPixelsToBuffer(buffer);

                if (!cancelRead && !bitmap.isRecycled()) {// 取消标志
                    // Reads into the same byte range that writeToCache wrote from.
                    fis.read(buffer.array(), startOffset, length);

                    ((Buffer) buffer).rewind();

                    // The rewind above is needed because copyPixelsToBuffer left the position at
                    // the end, and copyPixelsFromBuffer needs the whole bitmap's bytes remaining.
                    bitmap.copyPixelsFromBuffer(buffer);
                } else {
                    ret = 2;
                }
            }
        } catch (Exception e) {
            Logger.logWarn(logTag, "write pv bmp cache faild!", e);
            // ret is still 0 whenever an exception reaches here, so the result is 1 and the caller
            // renders the page instead.
            ret |= 1;
        } finally {
            if (fis != null) {
                FileCopier.closeQuietly(fis);
            }
        }
        return ret;
    }

    /**
     * Deletes the directory only for a non-null document, but the page map is emptied either way,
     * so getCacheFile returns null for every page afterwards.
     */
    public static void clearCache(PDFDocument document) {
        if (document != null) {
            FileCopier.deleteFile(getCacheDir());
        }
        synchronized (pathsByPage) {
            pathsByPage.clear();
        }
    }

    /**
     * 删除指定页
     */
    public static void removePage(int page) {
        // Removes both the file and its map entry, so the next writeToCache for this page can
        // create a fresh file.
        String path = pathForPage(page);
        FileCopier.deleteFileQuietly(path);
        synchronized (pathsByPage) {
            pathsByPage.delete(page);
        }
    }

    /**
     * Clears per-document state so the next getCacheDir builds a directory from the next
     * setDocument's hash; the page map is emptied only by clearCache or removePage.
     */
    public static void reset() {
        documentId = null;
        cacheDir = null;
        currentPage = -1;
        buffer = null;
    }
}
