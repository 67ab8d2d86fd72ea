/*
 * Relays DrawWindowManager rect changes to its page view by passing the callback's first rect to
 * setRectAnimated with animation off.
 */
package com.tordania.pdfview.reader.reader.page;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;

class PageRectForwarder implements DrawCallback {
    final BasePageView owner;

    PageRectForwarder(BasePageView pageView) {
        owner = pageView;
    }

    @Override
    public void onRectChanged(int rectType, RectF rectBefore, RectF rectAfter) {
        owner.setRectAnimated(rectBefore, false);
    }
}
