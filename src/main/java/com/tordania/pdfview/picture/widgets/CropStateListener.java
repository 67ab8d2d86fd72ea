/*
 * Stores the touch-end flag reported by the crop view in onTouchEnd and resets it to false when
 * the next touch starts.
 */
package com.tordania.pdfview.picture.widgets;

import com.tordania.pdfview.picture.ui.ImageCropView;

class CropStateListener implements ImageCropView.TouchListener {
    final CropPanel owner;
    private boolean touchEnd;

    CropStateListener(CropPanel cropPanel) {
        owner = cropPanel;
        touchEnd = false;
    }

    @Override
    public void onTouchEnd(boolean touchEnd) {
        this.touchEnd = touchEnd;
    }

    @Override
    public void onTouchStart() {
        if (touchEnd) {
            touchEnd = false;
        }
    }
}
