package com.tordania.pdfview.reader.reader.render.page;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.render2.RenderManager;

/**
 * A render engine that draws whole pages (PageOverlay): annotation edits drop its cached pages
 * and ask for a page again.
 */
public abstract class PageRenderManager extends RenderManager {
    /**
     * Unlike TileRenderManager there is no region redraw, so an edit must drop or re-request whole
     * pages.
     */
    public PageRenderManager(PDFRenderView renderView, int mode) {
        super(renderView, mode);
    }

    /** Drops every cached page bitmap. */
    public abstract void invalidateAll();

    /** Renders the page again from the document. */
    public abstract void requestRender(int pageIndex);
}
