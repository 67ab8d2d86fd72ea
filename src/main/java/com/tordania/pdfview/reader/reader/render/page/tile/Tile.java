/*
 * Holds one viewport tile: the bitmap it is rendered into, the matrix that maps that bitmap into
 * view coordinates, the rendered bounds in bitmap pixels and the render inputs in TileInfo.
 * TileManager keeps two of these and swaps their bitmaps between them. recycle and abortRender
 * consult PDFPageCache with the tile's render handle, so a bitmap still tied to a render is
 * recycled later, or the abort callback runs later.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

public class Tile {
    /**
     * Area of the bitmap actually rendered, in bitmap pixels.
     */
    public RectF bounds = new RectF();
    /**
     * Maps bitmap pixels to view coordinates; later scrolls and zooms are appended to it.
     */
    public Matrix matrix = new Matrix();
    public TileInfo info = new TileInfo();
    public Bitmap bitmap;
    public int bgColor;
    public boolean smoothScale;
    public boolean nightMode;

    private boolean aborted;

    public boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * If the cache reports an observer for this page's render handle, recycling is deferred to a
     * TileRecycler. Otherwise the bitmap is recycled at once and the field is cleared.
     */
    public void recycle() {
        if (info.renderResult != null &&
                cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hasObserver(info.pageIndex, info.renderResult)) {
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().registerCallback(
                    info.pageIndex,
                    info.renderResult,
                    new TileRecycler(this));
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public String toString() {
        return "SglHDpage[" + info.pageIndex + info.scale + info.offsetX + info.offsetY + "]";
    }

    // Hands the callback to a render still in progress; otherwise runs it at once.
    public void abortRender(Completion callback) {
        boolean waiting = false;
        aborted = true;

        if (info.renderResult != null &&
                cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().addObserver(info.pageIndex, info.renderResult)) {
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().unregisterCallback(info.pageIndex, info.renderResult, callback);
            waiting = true;
        }

        // With no render to wait on, the callback runs synchronously on the calling thread.
        if (callback != null && !waiting) {
            callback.onComplete();
        }
    }

    /**
     * Render inputs: the page index, the zoom scale, the bitmap offset of the page origin,
     * clipBounds in page coordinates and the handle of the last render.
     */
    static class TileInfo {
        public int pageIndex;
        public float scale;
        public float offsetX;
        public float offsetY;
        public RenderIntent renderResult;
        public RectF clipBounds;

        public TileInfo() {
            clipBounds = new RectF();
        }
    }
}
