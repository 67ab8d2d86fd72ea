/*
 * Highlights search matches in reflow mode, where draw is called per reflow screen element rather
 * than per page. updateFromSearch keeps the result's reflow position and resets the layout's
 * renderer; draw then paints the stored rects unmapped on each element whose ScreenIndex shares
 * its start or end with that position. detach drops the position before the base class clears
 * rects and repaints.
 */
package com.tordania.pdfview.reader.reader.search.highlight;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.search.SearchResult;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;

public class ReflowSearchHighlighter extends SearchRenderer {

    private BaseLogic layoutLogic;
    private ScreenIndex reflowSnapshot;

    public ReflowSearchHighlighter(PDFRenderView_Logic view) {
        super(view);
        this.layoutLogic = (BaseLogic) renderLogic.getBaseLogic();
    }

    @Override
    public void drawPage(Canvas canvas, Rect visibleRect) {
    }

    @Override
    public void updateFromSearch(SearchResult result) {
        super.updateFromSearch(result);
        this.reflowSnapshot = result.getReflowInfo();
        layoutLogic.resetRenderer();
    }

    @Override
    public void detach(RenderManager session) {
        reflowSnapshot = null;
        super.detach(session);
    }

    @Override
    public void draw(Object data, Canvas canvas, Rect visibleRect) {
        ScreenIndex index = (ScreenIndex) data;
        // A shared start or a shared end is enough, so an element overlapping the stored position
        // at one boundary also gets the rects.
        if (reflowSnapshot != null
                && (index.sameStart(reflowSnapshot) || index.hasSameEnd(reflowSnapshot))) {
            int size = rects.size();
            for (int i = 0; i < size; i++) {
                RectF rect = rects.get(i);
                drawHighlightRect(canvas, rect);
            }
        }
    }
}
