/*
 * Implements reflow-mode selection on BaseHighlighter, taking rects and text from a
 * ReflowTextSelector fetched lazily from the layout's render config. A pair is valid whenever both
 * positions are non-null, and ordering compares page number, then index. updateRects records the
 * current reflow page as the element to draw on and its start page as pageIndex, then replaces the
 * rects only when the selector returns a list.
 */
package com.tordania.pdfview.reader.reader.selection.highlight;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.select.TextPosition;
import cn.norvavio.moffice.pdf.core.select.ReflowTextSelector;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.decor2.OverlayLayer;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;

import java.util.List;

/**
 * Selection for reflow mode. Rects are drawn unmapped on the canvas of the reflow element that
 * matches sameRange().
 */
public class ReflowSelectionLayer extends BaseHighlighter implements OverlayLayer {

    private BaseLogic reflowLogic;
    private ReflowTextSelector selectionHelper;
    private ScreenIndex reflowElement;

    public ReflowSelectionLayer(PDFRenderView_Logic renderLogic) {
        super(renderLogic);
        this.reflowLogic = (BaseLogic) renderLogic.getBaseLogic();
    }

    @Override
    public void drawPage(Canvas canvas, Rect visibleRect) {
    }

    @Override
    public void draw(Object data, Canvas canvas, Rect visibleRect) {
        ScreenIndex index = (ScreenIndex) data;
        // Stored rects are drawn as they are, with no page matrix applied.
        if (reflowElement != null && index.sameRange(reflowElement)) {
            for (RectF r : rects) {
                drawRectSelection(canvas, r);
            }
        }
    }

    @Override
    public boolean isSelectionPairValid(TextPosition selectionA, TextPosition selectionB) {
        return bothSelectionsSet(selectionA, selectionB);
    }

    @Override
    public boolean isBefore(TextPosition start, TextPosition end) {
        // Orders by getPageNum() first, then by getIndex(). Equal points are neither before nor after.
        if (start.getPageNum() > end.getPageNum()) {
            return false;
        }
        if (start.getPageNum() < end.getPageNum()) {
            return true;
        }
        return start.getIndex() < end.getIndex();
    }

    @Override
    public boolean isAfter(TextPosition start, TextPosition end) {
        // Mirror of isBefore: a later page is after outright, on the same page the larger index is
        // after, and equal positions give false.
        if (start.getPageNum() > end.getPageNum()) {
            return true;
        }
        if (start.getPageNum() < end.getPageNum()) {
            return false;
        }
        return start.getIndex() > end.getIndex();
    }

    @Override
    public void releaseSelectionHelper() {
        if (null != selectionHelper) {
            selectionHelper.release();
            // getReflowSelector fetches a fresh helper from the render config on next use.
            selectionHelper = null;
        }
    }

    /**
     * As in TextSelectionLayer, start bounds are the first rect and end bounds the last.
     */
    @Override
    public RectF getStartBounds() {
        return getFirstRect();
    }

    @Override
    public RectF getAllRectsBounds() {
        // Union of the raw rects; null when hasRange is false, for instance when the start page is
        // 0.
        if (hasRange()) {
            RectF result = new RectF();
            for (RectF r : rects) {
                result.union(r);
            }
            return result;
        }
        return null;
    }

    @Override
    public RectF getEndBounds() {
        return getLastRect();
    }

    @Override
    public String getSelectedText() {
        return hasRange() ? getReflowSelector().getText(startSelection, endSelection) : null;
    }

    public ReflowTextSelector getReflowSelector() {
        if (selectionHelper == null) {
            selectionHelper = reflowLogic.getRenderConfig().getReflow().getSelection();
        }
        return selectionHelper;
    }

    @Override
    protected void updateRects() {
        // Element and page are recorded before the null check, so they update even when a position
        // is missing.
        reflowElement = reflowLogic.getReflowPage();
        pageIndex = reflowElement.getStartPage();
        if (startSelection == null || endSelection == null) return;
        ReflowTextSelector selectionHelper = getReflowSelector();
        List<RectF> mRects = selectionHelper.getSelectionRects(startSelection, endSelection);
        // A null list keeps the previous rects and skips the repaint.
        if (mRects != null) {
            rects.clear();
            rects.addAll(mRects);
            renderLogic.postInvalidate();
        }
    }
}
