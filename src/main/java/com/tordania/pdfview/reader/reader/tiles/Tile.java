package com.tordania.pdfview.reader.reader.tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;
import editors.ads.reader.log.Preconditions;

/**
 * A tile is represented for pdf like a fixed bitmap size, a rendered area in the page,
 * a pageIndex, a renderState and a zoom
 */
public class Tile {
    public boolean stale;
    public boolean pending;
    public boolean nightMode;

    public Bitmap bitmap;

    public int width;
    public int height;

    public Rect bounds = new Rect();

    public int pageIndex;
    public float pageWidth; // Unscaled page size
    public float pageHeight;

    public float zoom;
    public RenderIntent renderRequest;


    /**
     * Width and height survive a reset, so a later prepareBitmap can reuse a bitmap that was kept.
     */
    final void reset(boolean clearRect) {
        pageIndex = 0;
        pageWidth = 0.0f;
        pageHeight = 0.0f;
        bounds.setEmpty();
        zoom = 0.0f;
        renderRequest = null;
        stale = false;
        nightMode = false;
        pending = false;

        if(clearRect) {
            recycleBitmap();
        }
    }

    private void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public String toString() {
        return String.valueOf(pageIndex);
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    public void release() {
        release(false);
    }


    /*
     * While a render is pending, the reset is deferred until the render request completes.
     */
    public void release(boolean clearRect) {
        // A pending tile stays pending until the completion runs reset, so obtainTile skips it in
        // the pool meanwhile.
        if (pending) {
            renderAsync(new RenderCompletion(this, clearRect));
        } else
            reset(clearRect);
    }

    /**
     * Hands the completion to the page cache while the render request is still known there,
     * otherwise runs it immediately.
     */
    public void renderAsync(Completion completion) {
        // The completion goes to the page cache only while the cache still knows this request.
        // Otherwise it runs now on the caller's thread, and a null completion is ignored.
        if (renderRequest != null &&
                cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().addObserver(pageIndex, renderRequest)) {
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().unregisterCallback(pageIndex, renderRequest, completion);
        } else if (completion != null) {
            completion.onComplete();
        }
    }

    public boolean prepareBitmap() {
        // setSize must be called first, or this check fails.
        Preconditions.checkArgument(width > 0 && height > 0);
        // An existing bitmap is reused only if it is unrecycled and exactly width by height.
        boolean ok = (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height);
        if (!ok) {
            // We know the buffer is going to be replaced with a new bitmap
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            // RGB_565 takes 2 bytes per pixel, so 1080x1920 needs 4,147,200 bytes. The method
            // returns false when creation throws.
            try {
                ok = true;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (Exception | OutOfMemoryError e) {
                ok = false;
            }
        }
        return ok;
    }
}
