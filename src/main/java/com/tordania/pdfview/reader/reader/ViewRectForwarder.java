/*
 * Adapts DrawCallback to PdfViewSettings: it copies the callback's first rect into setViewRect and
 * ignores the type argument and the second rect.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;

class ViewRectForwarder implements DrawCallback {
    final PdfViewSettings owner;

    ViewRectForwarder(PdfViewSettings settings) {
        owner = settings;
    }

    @Override
    public void onRectChanged(int rectType, RectF rectBefore, RectF rectAfter) {
        owner.setViewRect(rectBefore.left, rectBefore.top, rectBefore.right, rectBefore.bottom);
    }
}
