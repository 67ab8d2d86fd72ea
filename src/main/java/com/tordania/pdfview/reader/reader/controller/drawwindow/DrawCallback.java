/*
 * Listener contract telling callers a layer's new and old rectangles, plus a rectangle-filter
 * hook.
 */
package com.tordania.pdfview.reader.reader.controller.drawwindow;

import android.graphics.RectF;

public interface DrawCallback {

    interface DrawFilter {

        boolean onFilter(int layer, RectF drawRect);
    }

    void onRectChanged(int layer, RectF rect, RectF oldRect);
}
