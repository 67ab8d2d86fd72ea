/*
 * Carries one page's render request: its size, index, target bitmap and flags, plus cacheKey,
 * which together with the page index addresses PDFPageCache. loadBitmap and loadTile either pass
 * the callback to PDFPageCache or run it at once.
 */
package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

public class RenderTask {
    public float pageWidth;
    public float pageHeight;
    public int priority;
    public Bitmap bitmap;
    public int pageIndex;
    public float zoom;
    public boolean ready;
    public boolean forceRedraw;
    public boolean loaded;
    public RenderIntent cacheKey;
    public boolean singlePage;
    public Rect bounds;

    public void loadBitmap(Completion callback) {
        // When the page cache already observes this page and key, the callback is registered to
        // run later; otherwise it runs now.
        if (PDFPageCache.getInstance().hasObserver(pageIndex, cacheKey)) {
            PDFPageCache.getInstance().registerCallback(pageIndex, cacheKey, callback);
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    public boolean hasBitmap() {
        // All three are needed, so a live bitmap still counts as absent until ready is set.
        return bitmap != null && !bitmap.isRecycled() && ready;
    }

    @Override
    public String toString() {
        return String.valueOf(pageIndex);
    }

    public void loadTile(Completion callback) {
        // A null cacheKey, or a false result from addObserver, runs the callback at once.
        if (cacheKey != null && PDFPageCache.getInstance().addObserver(pageIndex, cacheKey)) {
            PDFPageCache.getInstance().unregisterCallback(pageIndex, cacheKey, callback);
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            // Clearing the field makes hasBitmap false and turns a second call into a no-op.
            bitmap = null;
        }
    }
}
