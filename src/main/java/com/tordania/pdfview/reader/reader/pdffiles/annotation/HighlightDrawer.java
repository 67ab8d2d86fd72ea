/*
 * Draws a half-transparent filled overlay over the quad-point rectangles of a text-markup
 * annotation on a page. drawPage checks the page number against the document's page count, maps
 * each quad rectangle to view coordinates through getHighlightRect, gathers them into one reused
 * Path and fills it with the shared paint. The mapping depends on the device mode: in paged mode
 * PageNavigator maps the rectangle, and when isReflowMode is true PageLogic maps it, but only for
 * its current page. detach drops the annotation and asks for a redraw so the overlay goes away.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.render2.RenderManager;

import editors.ads.crypto.ColorUtil;

import java.util.List;

public class HighlightDrawer implements PageDecor {
    private int page;
    private PDFAnnotation annotation;
    private PDFRenderView_Logic logic;
    private Paint paint;
    private Path path;

    public HighlightDrawer(PDFRenderView_Logic adapter) {
        logic = adapter;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The fill keeps the given colour but sets its alpha through ColorUtil.withAlpha with 0.5,
        // so text under the highlight stays readable.
        paint.setColor(ColorUtil.withAlpha(0xff0887f0, 0.5f));
        path = new Path();
    }

    public void clearAnnotation() {
        annotation = null;
    }

    @Override
    public void detach(RenderManager param) {
// Clearing before refreshRect means the redraw it triggers finds no annotation and paints nothing.
clearAnnotation();        logic.refreshRect();
    }

    @Override
    public void drawPage(Canvas canvas, Rect parentClip) {
        // Page numbers are 1-based; any page outside 1..getPageCount draws nothing.
        if (page >= 1 && page <= DocumentManager.getInstance().getPageCount()) {
            if (annotation != null && annotation instanceof TextMarkupAnnotation) {
                List<RectF> rectFList = ((TextMarkupAnnotation) annotation).getQuadPoints();
                // Reset so rectangles from the previous frame do not build up in the reused path.
                path.reset();
                for (RectF currentRect : rectFList) {
                    RectF singleHighlight = getHighlightRect(currentRect, page);
                    // A null rectangle, from an unhandled mode or a page that is not current, is
                    // skipped rather than drawn.
                    if (singleHighlight != null) {
                        path.addRect(singleHighlight, Path.Direction.CW);
                    }
                }
                // One fill of the whole path paints each covered pixel once, so overlapping quads
                // do not get darker where they overlap.
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Returns null when neither paged nor reflow mode is active, or when the requested page is not
     * the current one in reflow mode.
     */
    private RectF getHighlightRect(RectF currentRect, int page) {
        RectF originRect = null;
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            originRect = ((PageNavigator) logic.getBaseLogic()).getPageRect(page, currentRect);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            PageCoordinateMapper pageLogic = ((PageLogic) logic.getBaseLogic());
            // 单页模式下只绘制当前页
            if (page != pageLogic.getCurrentPage().pageIndex) {
                return null;
            }
            originRect = pageLogic.mapToPage(pageLogic.getCurrentPage(), currentRect);
        }
        return originRect;
    }

    public void drawOverlay(Object arg1, Canvas canvas1, Rect thisClip) {}
    @Override
    public void attach(RenderManager arg1) {}
}
