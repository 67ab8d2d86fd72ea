/*
 * Sends a tracking event on the first finger move over the crop view that carries a point, using
 * the panel's hintPending flag so later moves send nothing.
 */
package com.tordania.pdfview.picture.widgets;

import android.view.MotionEvent;

import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.CropPoint;
import com.tordania.pdfview.picture.ui.ImageCropView;

class CropTouchListener implements ImageCropView.FingerMoveListener {
    final CropPanel owner;

    CropTouchListener(CropPanel cropPanel) {
        owner = cropPanel;
    }

    @Override
    public void onFingerMove(CropPoint cropPoint, MotionEvent motionEvent) {
        // A move with a null point neither tracks nor clears the flag.
        if (cropPoint != null && owner.hintPending) {
            ScanTracker.trackEvent(20);
            owner.hintPending = false;
        }
    }
}
