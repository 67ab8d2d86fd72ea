/*
 * Draws handles for a single-page view. It asks the page logic for the current page's layout and
 * stops unless that page is the selection's page. The selection's first and last rects are scaled
 * by the page scale and shifted to the bitmap rect's top-left corner. It then draws both handles
 * and notifies the listener.
 */
package com.tordania.pdfview.reader.reader.controller.select.handle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;

/**
 *  按页面缩放与偏移绘制的文本选择手柄
 */
public class ScaledSelectionHandle extends SelectionHandle {
    private Matrix matrix = new Matrix();

    public ScaledSelectionHandle(PDFRenderView_Logic baseLogic, HandleListener listener) {
        super(baseLogic, listener);
    }

    @Override
    public void draw(Canvas canvas, Rect area) {
        if (renderLogic == null) return;  // if model changed, this guy maybe detach()
        BaseHighlighter selection = renderLogic.getSelection();
        if (selection == null || !selection.hasRange()) return;
        PageLayoutInfo layoutInfo = ((PageLogic) renderLogic.getBaseLogic()).getCurrentPage(); // bitmapRect
        // When no page is current or another page is shown, nothing is drawn and the listener is
        // not notified.
        if (layoutInfo == null || layoutInfo.pageIndex != selection.getPageIndex()) {
            return;
        }
        matrix.reset();
        // postScale before postTranslate means points are scaled first and then shifted. For
        // example, with scale 2 and bitmapRect.left 10, x = 5 maps to 5 * 2 + 10 = 20.
        matrix.postScale(layoutInfo.scale, layoutInfo.scale);
        matrix.postTranslate(layoutInfo.bitmapRect.left, layoutInfo.bitmapRect.top);
        matrix.mapRect(startRect, selection.getFirstRect());
        matrix.mapRect(endRect, selection.getLastRect());
        drawHandles(canvas, startRect, endRect);
        notifyListener();
    }
}
