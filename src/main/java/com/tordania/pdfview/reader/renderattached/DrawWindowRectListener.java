/*
 * Copies each new destination rect from the draw window into the attached view's pageRect, then
 * tells the view its layout is ready. The page index and dirty rect are ignored.
 */
package com.tordania.pdfview.reader.renderattached;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;

class DrawWindowRectListener implements DrawCallback {
    final AttachedViewBase attachedView;

    DrawWindowRectListener(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void onRectChanged(int pageIndex, RectF dstRect, RectF dirtyRect) {
        this.attachedView.pageRect.set(dstRect);
        this.attachedView.onLayoutReady();
    }
}
