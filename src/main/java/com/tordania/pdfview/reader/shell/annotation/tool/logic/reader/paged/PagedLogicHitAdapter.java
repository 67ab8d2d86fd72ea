/*
 * Adapts input selection to the paged layout, where a page is found by its index or by the point
 * under the finger. hitTest looks up the page at the view point and converts the point into that
 * page's coordinates; findHandleIndex returns the same page's index, or -1 when there is none.
 * Rect conversions go through the navigator and yield null when an index has no page item.
 * updateBounds asks the bitmap layer to redraw the rect, padded by 50 on every side.
 */
package com.tordania.pdfview.reader.shell.annotation.tool.logic.reader.paged;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.render.layer.BitmapLayer;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.PointData;
import com.tordania.pdfview.reader.shell.annotation.bounds.InputSelector;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PagedLogicHitAdapter extends InputSelector {
    public PagedLogicHitAdapter(PDFRenderView view) {
        super(view);
    }

    @Override
    public RectF toPageBounds(int i, RectF rect) {
        PageItem item = ((PageNavigator) logic).getPageItem(i);
        // Returns null when the index has no page item, rather than converting against a missing
        // page.
        return item == null ? null : ((PageNavigator) logic).toPageRect(item, rect);
    }

    @Override
    public PointData hitTest(float x, float y) {
        PointData hit = new PointData(x, y);
        PageItem page = ((PageNavigator) logic).findPageAt(x, y);
        // A point outside every page leaves the hit with only its view coordinates.
        if (page == null) {
            return hit;
        }
        hit.annotation = page;
        float[] pagePoint = ((PageNavigator) logic).toPageCoords(page, x, y);
        hit.pageX = pagePoint[0];
        hit.pageY = pagePoint[1];
        return hit;
    }

    @Override
    public void updateBounds(int i, RectF rect) {
        ((BitmapLayer) renderView.getRender()).updateRegion(i, new RectF(rect.left - 50.0f, rect.top - 50.0f, rect.right + 50.0f, rect.bottom + 50.0f));
    }

    @Override
    protected PageCache getPageSize(int i) {
        return ((PageNavigator) logic).getPageItem(i);
    }

    @Override
    protected int findHandleIndex(float x, float y) {
        PageCache page = ((PageNavigator) logic).findPageAt(x, y);
        return page == null ? -1 : page.pageIndex;
    }

    @Override
    public RectF convertBounds(int i, RectF rect) {
        // Intersects the rect with page i and returns the result in a new RectF.
        return new RectF(((PageNavigator) logic).getIntersectedPageRect(i, rect));
    }

    @Override
    public RectF getBoundsForPage(int i) {
        PageItem item = ((PageNavigator) logic).getPageItem(i);
        // Gives the page item's bounds field directly, or null when there is no item for the
        // index.
        return item == null ? null : item.bounds;
    }
}
