/*
 * Renders a PDF page synchronously onto a Canvas. run marks the page as rendering and takes an
 * ARGB_8888 bitmap of the canvas size from the shared BitmapPool. It clips the canvas to the
 * bounds and has native code render into the bitmap. It then draws the bitmap, restores the canvas
 * and hands the bitmap back to the pool. BitmapPool is a lazily created singleton whose methods
 * all lock on it.
 */
package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CanvasPageRender extends PDFPageRender {

    /**
     * Keeps up to four bitmaps for reuse.
     * When the pool is full, the oldest bitmap is recycled to make room.
     */
    public static class BitmapPool {

        private static BitmapPool instance;
        private List<Bitmap> bitmaps = new LinkedList<Bitmap>();

        public static final synchronized BitmapPool getInstance() {
            if (instance == null) {
                instance = new BitmapPool();
            }
            return instance;
        }

        /**
         * Reuses a pooled bitmap only on an exact match of width, height and config. The bitmap is
         * removed from the pool, so two callers never hold the same one. Otherwise a new bitmap is
         * allocated.
         */
        public synchronized Bitmap obtain(int width, int height, Bitmap.Config config) {
            final Iterator<Bitmap> iterator = bitmaps.iterator();
            Bitmap bitmap;
            while (iterator.hasNext()) {
                bitmap = iterator.next();
                if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                    iterator.remove();
                    return bitmap;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, config);
            return bitmap;
        }

        public synchronized void release(Bitmap bitmap) {
            // The list head is the oldest entry. Once the pool holds four, it is recycled before
            // the new one is added, so the pool never exceeds four.
            if (bitmaps.size() >= 4) {
                bitmaps.remove(0).recycle();
            }
            bitmaps.add(bitmap);
        }

        public synchronized void clear() {
            final Iterator<Bitmap> iterator = bitmaps.iterator();

            while (iterator.hasNext()) {
                Bitmap bitmap = iterator.next();
                bitmap.recycle();
                iterator.remove();
            }
        }
    }

    protected Canvas canvas;
    protected RectF bounds;
    protected boolean nightMode;

    public CanvasPageRender(PDFPage page, Canvas canvas, RectF bounds, boolean nightMode) {
        super(page, null);
        this.canvas = canvas;
        this.bounds = bounds;
        this.nightMode = nightMode;
    }

    @Override
    protected int startRendering(RectF visibleArea, Bitmap bitmap, RectF displayBounds, boolean nightMode) {
        // The display bounds and the visible area are passed as separate floats to the native
        // call, together with this renderer's native handle.
        return native_startRendering(nativeHandle, bitmap, displayBounds.left, displayBounds.top,
                displayBounds.right, displayBounds.bottom, visibleArea.left, visibleArea.top,
                visibleArea.right, visibleArea.bottom, 0, nightMode);
    }

    protected int continueRendering(int timeout, long handle, Bitmap bitmap) {
        return native_continueRendering(nativeHandle, timeout, handle, bitmap);
    }

    @Override
    public void run() {
        page.setRendering(true);
        Bitmap bitmap = BitmapPool.getInstance().obtain(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

        final int count = canvas.save();
        // The identity matrix puts the bounds, clip and bitmap in device pixels, whatever
        // transform the caller left on the canvas.
        canvas.setMatrix(identityMatrix);
        canvas.clipRect(bounds);
        final Rect rect = canvas.getClipBounds();
        // An empty clip means the bounds miss the canvas, so the full bounds are used as the
        // visible area instead.
        final RectF realScreen = rect.isEmpty() ? bounds : new RectF(rect);
        startRendering(realScreen, bitmap, bounds, nightMode);
        // An Integer.MAX_VALUE timeout lets the render finish within this single call before
        // finishRendering runs.
        continueRendering(Integer.MAX_VALUE, 0, bitmap);
        finishRendering();
        page.onRendered(bitmap, bounds);
        // The bitmap is drawn before restoreToCount, so the clip to the bounds still applies.
        canvas.drawBitmap(bitmap, identityMatrix, null);
        canvas.restoreToCount(count);
        BitmapPool.getInstance().release(bitmap);
    }
}
