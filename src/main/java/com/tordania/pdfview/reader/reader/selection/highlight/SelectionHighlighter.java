/*
 * Highlights a text selection on the page layout's current page. Selection rectangles are kept in
 * page coordinates, drawn scaled onto that page's bitmap area, and mapped through the page mapper
 * for the start, end and overall bounds. The selection helper is fetched lazily from the open
 * document and reused until releaseSelectionHelper. updateRects refreshes rects and pageIndex from
 * that helper and asks for a redraw, and drawPage paints nothing while another page is current.
 */
package com.tordania.pdfview.reader.reader.selection.highlight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;

import java.util.List;

public class SelectionHighlighter extends BaseHighlighter {
    private Matrix matrix = new Matrix();
    private RectF tempRect = new RectF();
    private cn.norvavio.moffice.pdf.core.select.TextSelector selectionManager;
    private Path path;
    private PageLogic logic;

    public SelectionHighlighter(PDFRenderView_Logic logic) {
        super(logic);
        this.logic = (PageLogic) logic.getBaseLogic();
        this.path = new Path();
    }

    /**
     * Scales page coordinates by layoutInfo.scale and then shifts them to bitmapRect's top-left;
     * for example, scale 2 with bitmapRect left 40 and top 100 maps (10,20,30,40) to
     * (60,140,100,180). Each mapped rect is clipped to bitmapRect, and rects lying fully outside
     * it are dropped.
     */
    @Override
    public void drawPage(Canvas canvas, Rect pageBounds) {
        PageLayoutInfo layoutInfo = logic.getCurrentPage();
        if (layoutInfo.pageIndex != pageIndex) {
            return;
        }
        matrix.reset();
        matrix.postScale(layoutInfo.scale, layoutInfo.scale);
        matrix.postTranslate(layoutInfo.bitmapRect.left, layoutInfo.bitmapRect.top);
        path.reset();
        tempRect.setEmpty();
        for (RectF selectedRect : rects) {
            matrix.mapRect(tempRect, selectedRect);
            if (tempRect.intersect(layoutInfo.bitmapRect)) {
                path.addRect(tempRect, Path.Direction.CW);
            }
        }
        drawPathSelection(canvas, path);
    }

    @Override
    public boolean isBefore(cn.norvavio.moffice.pdf.core.select.TextPosition p1, cn.norvavio.moffice.pdf.core.select.TextPosition p2) {
        // Positions are ordered only by the value of getIndex(); positions on different pages are not
        // told apart here.
        return p1.getIndex() < p2.getIndex();
    }

    @Override
    public boolean isAfter(cn.norvavio.moffice.pdf.core.select.TextPosition p1, cn.norvavio.moffice.pdf.core.select.TextPosition p2) {
        return p1.getIndex() > p2.getIndex();
    }

    @Override
    public void releaseSelectionHelper() {
        if (selectionManager != null) {
            selectionManager.release();
            selectionManager = null;
        }
    }

    /**
     * Fetched once from the current document and cached; the same instance is returned until
     * releaseSelectionHelper releases it and clears the field.
     */
    @Override
    public cn.norvavio.moffice.pdf.core.select.TextSelector createSelectionHelper() {
        if (selectionManager == null) {
            selectionManager = DocumentManager.getInstance().getDocument().getSelection();
        }
        return selectionManager;
    }

    /**
     * Passes the first selection rect through mapToPage with the current page, or returns null
     * when there is no first rect.
     */
    @Override
    public RectF getStartBounds() {
        RectF bound = getFirstRect();
        if (bound != null) {
            PageCoordinateMapper coordinateMapper = logic;
            return coordinateMapper.mapToPage(coordinateMapper.getCurrentPage(), bound);
        }
        return null;
    }

    /**
     * Returns null without a range. Every rect is skipped when endSelection's page differs from
     * the current page, which yields an empty RectF rather than null. The union starts from the
     * first mapped rect, because an empty RectF is replaced rather than extended.
     */
    @Override
    public RectF getAllRectsBounds() {
        RectF selectionBounds = null;
        if (hasRange()) {
            selectionBounds = new RectF();
            for (RectF pageRectF : rects) {
                if (endSelection.getPageNum() != logic.getCurrentPage().pageIndex) {
                    continue;
                }
                PageCoordinateMapper coordinateMapper = logic;
                RectF areaRect = coordinateMapper.mapToPage(coordinateMapper.getCurrentPage(), pageRectF);
                if (areaRect != null) {
                    selectionBounds.union(areaRect);
                }
            }
        }
        return selectionBounds;
    }

    @Override
    public RectF getEndBounds() {
        RectF bound = getLastRect();
        if (bound != null) {
            PageCoordinateMapper coordinateMapper = logic;
            return coordinateMapper.mapToPage(coordinateMapper.getCurrentPage(), bound);
        }
        return null;
    }

    @Override
    public String getSelectedText() {
        if (hasRange()) {
            return createSelectionHelper().getText(startSelection, endSelection);
        }
        return null;
    }

    /**
     * Needs both ends set; if the helper returns null, the old rects and pageIndex stay. pageIndex
     * comes from the start position, so drawPage paints only while that page is current.
     */
    @Override
    protected void updateRects() {
        if (startSelection != null && endSelection != null) {
            List<RectF> bound = createSelectionHelper().getRectsBetween(startSelection, endSelection);
            if (bound != null) {
                rects.clear();
                rects.addAll(bound);
                pageIndex = startSelection.getPageNum();
                renderLogic.postInvalidate();

            }
        }
    }

    @Override
    public boolean isSelectionPairValid(cn.norvavio.moffice.pdf.core.select.TextPosition p1, cn.norvavio.moffice.pdf.core.select.TextPosition p2) {
        return sameSelectionPoints(p1, p2);
    }
}
