/*
 * Holds one page's layout in the paging window: its index, the drawn page area and the slot area
 * in view pixels, the page-to-view scale, and its slot state.
 */
package com.tordania.pdfview.reader.reader.layout;

import android.graphics.RectF;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PageLayoutInfo extends PageCache {
    public RectF bitmapRect = new RectF();
    public float scale;
    public int state;
    public RectF pageViewRect = new RectF();

    public PageLayoutInfo(int index) {
        this.pageIndex = index;
    }

    @Override
    public RectF getBounds() {
        return this.bitmapRect;
    }

    @Override
    public String toString() {
        return String.valueOf(this.pageIndex) + "pageViewRect:" + this.pageViewRect.toString() + " bitmapRect:" + this.bitmapRect.toString();
    }
}
