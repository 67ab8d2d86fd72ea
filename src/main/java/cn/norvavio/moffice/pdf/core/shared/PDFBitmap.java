package cn.norvavio.moffice.pdf.core.shared;

import editors.ads.pdffiles.ads.cache.NativeHandles;
import editors.ads.reader.log.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * PDF位图类实现。
 */
public class PDFBitmap {

    /** 位图对象缓存池 */
    private static final List<PDFBitmap> pool = new LinkedList<PDFBitmap>();
    /// 最大位图缓存池对象个数
    private static final int MAX_POOL_SIZE = 4;

    /** native位图对象指针 */
    private long nativePtr;

    /** 储存图片高度 */
    private int height;
    /** 储存图片宽度 */
    private int width;
    /** 储存拷贝Buffer */
    private int[] pixels;

    /**
     * 构造函数
     */
    private PDFBitmap(long nativePtr, int width, int height) {
        super();
        this.nativePtr = nativePtr;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null when native creation fails.
     */
    public static final PDFBitmap createFilled(int width,
                                               int height,
                                               int color) {
        PDFBitmap bitmap = obtain(width, height);
        if (null != bitmap) {
            bitmap.eraseColor(color);
        }
        return bitmap;
    }

    /**
     * Zeroing the pointer makes repeated calls, and later calls on this bitmap, do nothing.
     */
    private void releaseNative() {
    	// 本对象位图类对象还未被初始化
        if (0 == nativePtr) {
            return;
        }
        native_dispose(nativePtr);
        nativePtr = 0;
        pixels = null;
    }

    /**
     * 本对象与native对应的指针。
     *
     * @return native位图指针。
     */
    public long getNativePtr() {
        return nativePtr;
    }

    /**
     * The buffer is allocated once and refilled on each call, so callers share the same array.
     * Returns null after native release.
     */
    public int[] getPixels() {
    	// 本对象位图类对象还未被初始化
        if (0 == nativePtr) {
            return null;
        }
        if (null == pixels) {
            pixels = new int[width * height];
        }
        native_getPixels(nativePtr, pixels);
        return pixels;
    }

    /**
     * @param width the bitmap's width，in pixels
     * @param height the bitmap's height，in pixels
     * @return a bitmap instance
     */
    public static final PDFBitmap obtain(int width, int height) {
        // The pool is scanned under the class lock, but native creation happens outside it. Only a
        // bitmap of exactly the same width and height is reused.
        synchronized (PDFBitmap.class) {
            Iterator<PDFBitmap> iterator = pool.iterator();
            while (iterator.hasNext()) {
                PDFBitmap bitmap = iterator.next();
                if (bitmap.width == width && bitmap.height == height) {
                    // 从池中清除该bitmap
                    iterator.remove();
                    return bitmap;
                }
            }
        }
        // The native call writes the handle through handlePtr. Any nonzero error code yields null.
        Long handlePtr = NativeHandles.zeroLong();
        int errCode = native_createARGB(width, height, handlePtr);
        Preconditions.logFlag("PDFBitmap.native_createARGB() failed",
        	    0 == errCode && 0 != handlePtr.longValue());
        return (0 == errCode ? new PDFBitmap(handlePtr.longValue(), width,
                height) : null);
    }

    /**
     * Add this bitmap to a re-use pool.
     */
    private static final synchronized void addToPool(PDFBitmap bitmap) {
        if (pool.size() >= MAX_POOL_SIZE) {
            PDFBitmap oldBitmap = pool.remove(0);
            oldBitmap.releaseNative();
        }
        pool.add(bitmap);
    }

    /**
     * 用给定的颜色色值填充位图。
     *
     * @param color 指定填充的颜色色值
     */
    public void eraseColor(int color) {
    	// 本对象位图类对象还未被初始化
        if (0 == nativePtr) {
            return;
        }
        native_eraseColor(nativePtr, color);
    }

    /**
     * Release the bitmap. Add it to an internal pool, so that future calls to
     * {@link #obtain} can re-use it. The contents of the bitmap should
     * not be accessed after calling this method.
     */
    public void recycle() {
        // Native memory is not freed here; obtain may hand this bitmap out again, so callers must
        // stop using it.
        addToPool(this);
    }

    private native void native_getPixels(long nativePtr, int[] pixels);

    /**
     * 获取ARGB的位图对象，分配内存使用位图对象
     *
     * @param width the bitmap's width，in pixels
     * @param height the bitmap's height，in pixels
     * @param handlePtr 要创建返回的对应位图的对象的指针
     *
     * @return 0 代表成功，其他失败，再根据错误代码做具体处理。
     */
    private static native int native_createARGB(int width, int height, Long handlePtr);

    private native void native_dispose(long nativePtr);

    private native void native_eraseColor(long nativePtr, int color);
}
