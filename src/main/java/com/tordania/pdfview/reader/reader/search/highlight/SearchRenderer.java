/*
 * Base for search highlight overlays: updateFromSearch keeps the result's rect list and match
 * value, subclasses decide where to draw them, and attach and detach post repaints, detach
 * clearing the highlight first.
 */
package com.tordania.pdfview.reader.reader.search.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.SearchResult;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.decor2.OverlayLayer;
import com.tordania.pdfview.reader.reader.render2.RenderManager;

import editors.ads.crypto.ColorUtil;

import java.util.ArrayList;

public abstract class SearchRenderer implements OverlayLayer {

    /**
     * One static Paint serves every renderer; its color is set again on each draw call.
     */
    private static Paint paint = new Paint();
    protected PDFRenderView_Logic renderLogic;
    protected ArrayList<RectF> rects;
    /**
     * Holds getMatchCount() of the last result, which subclasses compare with page indices; reset
     * to 0 on clearing.
     */
    protected int matchIndex;

    public SearchRenderer(PDFRenderView_Logic view) {
        this.renderLogic = view;
    }

    @Override
    public void attach(RenderManager session) {
        renderLogic.postInvalidate();
    }

    @Override
    public void detach(RenderManager session) {
        clearHighlights();
        renderLogic.postInvalidate();
    }

    public void clearHighlights() {
        // rects stays null until updateFromSearch stores a result, so clearing before then only
        // resets matchIndex.
        matchIndex = 0;
        if (rects != null) {
            rects.clear();
        }
    }

    protected static void drawHighlightRect(Canvas canvas, RectF bounds) {
        if (canvas == null || bounds == null) {
            return;
        }
        int searchHighlightColor = ColorUtil.withAlpha(0xFF0887F0, 0.5f);
        paint.setColor(searchHighlightColor);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
    }

    /**
     * Stores the list returned by getRects() as is, so clearHighlights() empties that same list.
     */
    public void updateFromSearch(SearchResult result) {
        this.rects = result.getRects();
        this.matchIndex = result.getMatchCount();
    }
}
