package com.tordania.pdfview.picture.widgets;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of TouchGestureHandler's detector to its GestureCallback.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The pinch source whose GestureCallback receives each valid step.
     */
    final TouchGestureHandler handler;

    ScaleListener(TouchGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A factor of NaN or infinity comes from a zero span; such steps are skipped.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            // Returning false leaves the detector's previous span in place, so the next finite
            // factor spans the skipped step as well.
            return false;
        }
        handler.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false here would make the detector drop the rest of this pinch, and no onScale
        // would follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
