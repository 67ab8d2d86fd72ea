/*
 * Thin facade over the PageNavigator taken from PDFRenderView_Logic.getBaseLogic. It forwards hit
 * tests, zoom, visible bounds, coordinate mapping and page lookups without changing any results.
 * The constructor's cast requires the base logic to be a PageNavigator when the adapter is built.
 * release sets both references to null. After that every forwarding method throws
 * NullPointerException, except getPageRect, which returns null.
 */
package com.tordania.pdfview.reader.reader.pdffiles.scroll;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

public class PageViewAdapter {

    private PageNavigator baseLogic;
    private PDFRenderView_Logic logic;

    public PageViewAdapter(PDFRenderView_Logic logic) {
        this.logic = logic;
        this.baseLogic = (PageNavigator) logic.getBaseLogic();
    }

    public boolean isRectInView(float x, float y, RectF rect) {
        return baseLogic.hitTestRect(x, y, rect);
    }

    public float getZoom() {
        return baseLogic.getZoom();
    }

    public RectF getVisibleRect() {
        return baseLogic.getVisibleBounds();
    }

    /**
     * Returns the result of hitTestText for the page, position and text; it does not touch any
     * matrix here.
     */
    public boolean restoreMatrix(int page, float[] pos, String text) {
        return baseLogic.hitTestText(page, pos, text);
    }

    /**
     * Returns null when the navigator was released, has no page list, or has no item for that page
     * number. Otherwise it returns the item's bounds object.
     */
    public RectF getPageRect(int pageNumber) {
        if (baseLogic != null && baseLogic.getPages() != null) {
            PageItem current = baseLogic.getPageItem(pageNumber);
            if (current != null)
                return current.bounds;
        }
        return null;
    }

    public RectF getViewRect(boolean fullView) {
        // fullView is passed through unchanged to computeVisibleBounds.
        return baseLogic.computeVisibleBounds(fullView);
    }

    public float[] computeOffset(PageItem page, float x, float y) {
        return baseLogic.toPageCoords(page, x, y);
    }

    public PageItem findItemAt(float x, float y) {
        return baseLogic.findPageAt(x, y);
    }

    public PageItem findItemByRect(RectF rect) {
        return baseLogic.findPageByRect(rect);
    }

    public RectF mapItemRect(PageItem item, RectF rect) {
        return baseLogic.toPageRect(item, rect);
    }

    public PointF mapPoint(int pageNumber, PointF mPoint) {
        return baseLogic.mapPoint(pageNumber, mPoint);
    }

    public PageItem getItem(int pageItem) {
        return baseLogic.getPageItem(pageItem);
    }

    public void release() {
        logic = null;
        baseLogic = null;
    }
}
