/*
 * Touch listener that consumes every touch on the view it is set on, so the touch does not reach
 * views behind it.
 */
package com.tordania.pdfview.share.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SheetTouchBlocker implements View.OnTouchListener {

    private final BaseBottomSheetActivity activity;

    SheetTouchBlocker(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
