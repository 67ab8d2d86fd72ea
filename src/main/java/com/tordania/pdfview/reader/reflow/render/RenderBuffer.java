/*
 * Pairs a bitmap with the ScreenIndex of the screen drawn in it. RenderThread swaps bitmaps
 * between buffers after each successful render, so a buffer's bitmap can change.
 */
package com.tordania.pdfview.reader.reflow.render;

import android.graphics.Bitmap;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

public class RenderBuffer {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    private ScreenIndex page;

    /**
     * pg may be null, as it is for the render thread's back buffer until its first successful
     * render.
     */
    public RenderBuffer(Bitmap bmp, ScreenIndex pg) {
        this.bitmap = bmp;
        this.page = pg;
    }

    public ScreenIndex getPage() {
        return this.page;
    }

    public boolean isIncomplete() {
        return (this.bitmap == null || this.page == null);
    }

    public String toString() {
        return (this.page != null) ? this.page.toString() : "null";
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public void setPage(ScreenIndex page) {
        this.page = page;
    }
}
