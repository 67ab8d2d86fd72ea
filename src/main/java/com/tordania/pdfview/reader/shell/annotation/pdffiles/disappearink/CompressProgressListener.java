package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.view.View;

/**
 * Rebuilds the ink cache bitmap at the drawing view's new size and redraws the strokes into it.
 */
class CompressProgressListener implements View.OnLayoutChangeListener {
    final InkLogic owner;

    CompressProgressListener(InkLogic inkLogic) {
        owner = inkLogic;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        // Zero sizes are skipped because no bitmap can be made at that size, and moves that keep
        // the size skip the rebuild.
        if (width > 0 && height > 0 && (width != oldRight - oldLeft || height != oldBottom - oldTop)) {
            owner.resizeCache(width, height);
            // The matrix is refreshed after the new cache exists.
            owner.refreshMatrix();
        }
    }
}
