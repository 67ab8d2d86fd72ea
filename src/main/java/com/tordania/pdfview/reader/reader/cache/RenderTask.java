package com.tordania.pdfview.reader.reader.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.shared.a.a;
import cn.norvavio.moffice.pdf.core.std.c_2;
import cn.norvavio.moffice.pdf.core.std.k;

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
    public k cacheKey;
    public boolean singlePage;
    public Rect bounds;

    /**
     * When the first check fails, the callback is invoked directly, so the caller is notified on
     * both paths. A null callback is allowed.
     */
    public void loadBitmap(c_2 callback) {
        if (a.b().b(pageIndex, cacheKey)) {
            a.b().b(pageIndex, cacheKey, callback);
        } else if (callback != null) {
            callback.a();
        }
    }

    public boolean hasBitmap() {
        // A bitmap that is present but not yet marked ready does not count.
        return bitmap != null && !bitmap.isRecycled() && ready;
    }

    @Override
    public String toString() {
        return String.valueOf(pageIndex);
    }

    public void loadTile(c_2 callback) {
        if (cacheKey != null && a.b().a(pageIndex, cacheKey)) {
            a.b().a(pageIndex, cacheKey, callback);
        } else if (callback != null) {
            callback.a();
        }
    }

    public void recycleBitmap() {
        // Nulling after recycling makes repeated calls do nothing and makes hasBitmap() false.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
