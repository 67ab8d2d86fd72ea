/*
 * Draws the selection's start and end handles when pages are laid out as a list of page items. It
 * finds the item whose page index matches the selection's page and builds a matrix from the
 * layout's matrix values, with that item's left and top as the translation. It then maps the
 * selection's first and last rects into view space, draws both handles and notifies the listener.
 * The matrix is kept in a field and reset before each use.
 */
package com.tordania.pdfview.reader.reader.controller.select.handle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageLayout;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

import java.util.Iterator;

/**
 * 在paged-read模式下的文本选择手柄
 */
public class PageSelectionHandle extends SelectionHandle {
    /**
     * Reused across draw calls so no matrix is allocated per frame.
     */
    private Matrix matrix = new Matrix();

    public PageSelectionHandle(PDFRenderView_Logic baseLogic, HandleListener listener) {
        super(baseLogic, listener);
    }

    @Override
    public void draw(Canvas canvas, Rect area) {
        if (renderLogic == null) return;
        BaseHighlighter selection = renderLogic.getSelection();
        if (selection == null || !selection.hasRange()) return;
        PageLayout layout = ((PageNavigator) renderLogic.getBaseLogic());
        Iterator<PageItem> iterator = layout.getPages().iterator();
        while (iterator.hasNext()) {
            PageItem pageItem = iterator.next();
            // Only the page that holds the selection gets handles. The loop stops after the first
            // match, so a page index that appears twice is drawn once.
            if (pageItem.pageIndex != selection.getPageIndex()) continue;
            matrix.reset();
            float[] values = layout.getMatrixValues();
            // Indices 2 and 5 of Android's row-major 3x3 value array are the translation entries,
            // so the layout's scale entries stay as they are.
            values[2] = pageItem.left;        // translateX
            values[5] = pageItem.top;         // translateY
            applyPageMatrix(values, pageItem);
            matrix.setValues(values);
            // The results land in the inherited startRect and endRect, which getRect later
            // returns.
            matrix.mapRect(startRect, selection.getFirstRect());
            matrix.mapRect(endRect, selection.getLastRect());
            drawHandles(canvas, startRect, endRect);
            notifyListener();
            break;
        }
    }

    private void applyPageMatrix(float[] values, PageItem pageItem) {
    }


}
