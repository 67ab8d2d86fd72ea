package com.tordania.pdfview.reader.renderattached;

import android.view.MotionEvent;

/**
 * Gesture and lifecycle callbacks forwarded to an attached view.
 */
public interface GestureReceiver {
    void dispose();

    void onFling(float f, float f2);

    void onScroll(float f, float f2);

    void onZoom(float f, float f2, float f3);

    boolean onTouch(MotionEvent motionEvent);
}
