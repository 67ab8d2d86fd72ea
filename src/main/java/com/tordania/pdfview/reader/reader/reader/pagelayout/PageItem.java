/*
 * Holds one loaded page's place in the layout: its size in the document, its laid-out size, its
 * top-left position and the bounds compared against the view, which getBounds hands to the
 * PageCache base; toString gives the page index.
 */
package com.tordania.pdfview.reader.reader.reader.pagelayout;

import android.graphics.RectF;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PageItem extends PageCache {
    public float width;
    /** The page's own size in the document, before any zoom. */
    public float originalWidth;
    public float originalHeight;
    public float height;
    public float top;
    public float left;
    public float spacingX;
    public float spacingY;
    public RectF bounds = new RectF();

    public PageItem(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public String toString() {
        return String.valueOf(pageIndex);
    }
}
