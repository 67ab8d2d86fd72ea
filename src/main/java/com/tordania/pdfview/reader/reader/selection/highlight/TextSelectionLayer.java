package com.tordania.pdfview.reader.reader.selection.highlight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.select.TextPosition;
import cn.norvavio.moffice.pdf.core.select.TextSelector;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

import java.util.List;

/**
 * Selection for the continuous page layout. All clipped rects on pageIndex are drawn as one Path.
 */
public class TextSelectionLayer extends BaseHighlighter {

    private PageNavigator pageLogic;

    private Matrix matrix = new Matrix();
    private RectF tempRect = new RectF();
    private Path highlightPath;
    private TextSelector selectionProvider;

    public TextSelectionLayer(PDFRenderView_Logic renderLogic) {
        super(renderLogic);
        this.pageLogic = (PageNavigator) renderLogic.getBaseLogic();
        this.highlightPath = new Path();
    }

    @Override
    public void drawPage(Canvas canvas, Rect visibleRect) {
        for (PageItem page : pageLogic.getPages()) {
            if (page.pageIndex == pageIndex) {
                matrix.reset();
                // The layout's scale is kept and the translation is replaced with the page's
                // top-left corner.
                float[] translateMatrix = pageLogic.getMatrixValues();
                translateMatrix[Matrix.MTRANS_X] = page.left;
                translateMatrix[Matrix.MTRANS_Y] = page.top;
                matrix.setValues(translateMatrix);
                highlightPath.reset();
                tempRect.setEmpty();
                for (RectF r : rects) {
                    matrix.mapRect(tempRect, r);
                    if (!tempRect.intersect(page.bounds)) continue;
                    //The accumulated rects of one page should be set to a single Path
                    highlightPath.addRect(tempRect, Path.Direction.CW);
                }
                //draw highlight
                drawPathSelection(canvas, highlightPath);
                break;
            }
        }
    }

    @Override
    public boolean isSelectionPairValid(TextPosition selectionA, TextPosition selectionB) {
        // A pair is accepted only when both points are the same object or share getPageNum() and
        // getSubPageNum(). Two nulls are accepted; one null is not.
        return sameSelectionPoints(selectionA, selectionB);
    }

    @Override
    public boolean isBefore(TextPosition start, TextPosition end) {
        // Orders by getIndex() alone, with no page comparison.
        return start.getIndex() < end.getIndex();
    }

    @Override
    public boolean isAfter(TextPosition start, TextPosition end) {
        return start.getIndex() > end.getIndex();
    }

    @Override
    public void releaseSelectionHelper() {
        if (null != selectionProvider) {
            // Nulled after release so createSelectionHelper() fetches a fresh provider.
            selectionProvider.release();
            selectionProvider = null;
        }
    }

    @Override
    public TextSelector createSelectionHelper() {
        if (selectionProvider == null) {
            selectionProvider = DocumentManager.getInstance().getDocument().getSelection();
        }
        return selectionProvider;
    }

    @Override
    public RectF getStartBounds() {
        // Start bounds come from the first rect and end bounds from the last rect, mapped with the
        // page from startSelection.getPageNum() and endSelection.getPageNum() respectively.
        RectF rectF = getFirstRect();//get front rect
        if (rectF != null) {
            rectF = pageLogic.getIntersectedPageRect(startSelection.getPageNum(), rectF);
        }
        return rectF;
    }

    @Override
    public RectF getAllRectsBounds() {
        if (hasRange()) {
            RectF result = new RectF();
            for (RectF rect : rects) {
                // Rects that getIntersectedPageRect returns null for are left out of the union.
                rect = pageLogic.getIntersectedPageRect(endSelection.getPageNum(), rect);
                if (rect != null) result.union(rect);
            }
            return result;
        }
        return null;
    }

    @Override
    public RectF getEndBounds() {
        RectF rect = getLastRect();//get end rect
        if (rect != null) {
            rect = pageLogic.getIntersectedPageRect(endSelection.getPageNum(), rect);
        }
        return rect;
    }

    @Override
    public String getSelectedText() {
        return hasRange() ? createSelectionHelper().getText(startSelection, endSelection) : null;
    }

    @Override
    protected void updateRects() {
        // pageIndex comes from startSelection.getPageNum() and changes only when the helper returns a list.
        // A null list keeps the previous rects and page.
        if (startSelection == null || endSelection == null) return;
        TextSelector selectionHelper = createSelectionHelper();
        List<RectF> mRects = selectionHelper.getRectsBetween(startSelection, endSelection);
        if (mRects != null) {
            rects.clear();
            rects.addAll(mRects);
            pageIndex = startSelection.getPageNum();
            renderLogic.postInvalidate();
        }
    }
}
