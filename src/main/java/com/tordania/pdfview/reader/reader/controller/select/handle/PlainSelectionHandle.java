/*
 * Draws the handles straight from the selection's first and last rects, with no mapping, then
 * notifies the listener.
 */
package com.tordania.pdfview.reader.reader.controller.select.handle;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;

/**
 * 直接按选区首尾矩形绘制的文本选择手柄
 */
public class PlainSelectionHandle extends SelectionHandle {

    public PlainSelectionHandle(PDFRenderView_Logic baseLogic, HandleListener listener) {
        super(baseLogic, listener);
    }

    // draw selection handle
    @Override
    public void draw(Canvas canvas, Rect area) {
        if (renderLogic == null) return;
        BaseHighlighter selection = renderLogic.getSelection();
        if (selection == null || !selection.hasRange()) return;
        // The values are copied into the inherited rects, so getRect reports what was last drawn
        // even if the selection's rects change later.
        startRect.set(selection.getFirstRect());
        endRect.set(selection.getLastRect());
        drawHandles(canvas, startRect, endRect);
        notifyListener();
    }
}
