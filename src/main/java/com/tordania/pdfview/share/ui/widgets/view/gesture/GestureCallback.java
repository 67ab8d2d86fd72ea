package com.tordania.pdfview.share.ui.widgets.view.gesture;

/**
 * Drag, fling and pinch events of a touch gesture detector, in view pixels.
 */
public interface GestureCallback {

    void onDrag(float dx, float dy);

    /**
     * startX and startY give where the fling began.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
