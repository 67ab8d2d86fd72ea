package com.tordania.pdfview.reader.reader.render.layer;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.render2.RenderManager;

/**
 * A render engine with page bitmaps plus a sharper region layer (BitmapLayer): annotation edits
 * can redraw just a region of a page.
 */
public abstract class TileRenderManager extends RenderManager {
    /**
     * mode goes to RenderManager as is; this class keeps no state of its own and only adds the
     * three abstract operations.
     */
    public TileRenderManager(PDFRenderView renderView, int mode) {
        super(renderView, mode);
    }

    /** Drops every cached page bitmap, on disk too. */
    public abstract void invalidateAll();

    /** Renders the page again from the document. */
    public abstract void requestRender(int pageIndex);

    /** Redraws the given region of a page in the sharp layer. */
    public abstract void invalidateRect(int pageIndex, RectF rect);
}
