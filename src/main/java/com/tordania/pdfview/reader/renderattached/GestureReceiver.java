/*
 * Contract held by AttachedViewManager: release resources, plus callbacks for fling, scroll, zoom
 * and raw touch.
 */
package com.tordania.pdfview.reader.renderattached;

import android.view.MotionEvent;

public interface GestureReceiver {
    void dispose();

    void onFling(float x, float y);

    void onScroll(float x, float y);

    void onZoom(float scale, float x, float y);

    boolean onTouch(MotionEvent motionEvent);
}
