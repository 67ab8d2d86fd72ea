/*
 * Passes each rectangle update from the settings listener straight to the owning page gesture's
 * onRectChanged hook.
 */
package com.tordania.pdfview.reader.reader.gesture;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.RectUpdateListener;

class RectChangeForwarder implements RectUpdateListener {
    final PageGestureBase owner;

    RectChangeForwarder(PageGestureBase base) {
        owner = base;
    }

    @Override
    public void onRectUpdated(RectF oldRect, RectF newValue) {
        owner.onRectChanged(oldRect, newValue);
    }
}
