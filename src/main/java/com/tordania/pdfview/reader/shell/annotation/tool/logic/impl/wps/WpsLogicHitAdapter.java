/*
 * Adapts input selection to the reflow page logic, where only the current page counts: each method
 * ignores its page-index argument and works on getCurrentPage. hitTest returns the view point and,
 * when a current page exists, that page and the point in its coordinates. findHandleIndex reports
 * the current page's index, or -1 when there is none. updateBounds ignores the rect and forces a
 * tile refresh of the whole renderer.
 */
package com.tordania.pdfview.reader.shell.annotation.tool.logic.impl.wps;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.render.page.PageOverlay;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.PointData;
import com.tordania.pdfview.reader.shell.annotation.bounds.InputSelector;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class WpsLogicHitAdapter extends InputSelector {
    public WpsLogicHitAdapter(PDFRenderView view) {
        super(view);
    }

    @Override
    public RectF toPageBounds(int i, RectF rect) {
        // The rect is converted with mapRectToScreen against the current page, whatever index was
        // passed.
        PageLayoutInfo currentPage = ((PageLogic) logic).getCurrentPage();
        return ((PageLogic) logic).mapRectToScreen(currentPage, rect);
    }

    @Override
    public PointData hitTest(float x, float y) {
        PointData hit = new PointData(x, y);
        PageLayoutInfo page = ((PageLogic) logic).getCurrentPage();
        // Without a current page, the hit carries only the view coordinates; the page and page
        // coordinates keep their defaults.
        if (page == null) {
            return hit;
        }
        hit.annotation = page;
        // pageOffset returns the page coordinates as a two-element array, x first.
        float[] pagePoint = ((PageLogic) logic).pageOffset(page, x, y);
        hit.pageX = pagePoint[0];
        hit.pageY = pagePoint[1];
        return hit;
    }

    @Override
    public void updateBounds(int i, RectF rect) {
        ((PageOverlay) renderView.getRender()).forceTileRefresh();
    }

    @Override
    protected PageCache getPageSize(int i) {
        return ((PageLogic) logic).getCurrentPage();
    }

    @Override
    protected int findHandleIndex(float x, float y) {
        PageCache page = ((PageLogic) logic).getCurrentPage();
        return page == null ? -1 : page.pageIndex;
    }

    @Override
    public RectF convertBounds(int i, RectF rect) {
        PageLayoutInfo page = ((PageLogic) logic).getCurrentPage();
        // Maps the rect onto the current page and returns it in a new RectF.
        return new RectF(((PageLogic) logic).mapToPage(page, rect));
    }

    @Override
    public RectF getBoundsForPage(int i) {
        return ((PageLogic) logic).getCurrentPage().getBounds();
    }
}
