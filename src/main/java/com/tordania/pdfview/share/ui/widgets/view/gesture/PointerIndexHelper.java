package com.tordania.pdfview.share.ui.widgets.view.gesture;

import android.view.MotionEvent;

public final class PointerIndexHelper {

    private PointerIndexHelper() {
    }

    /**
     * Index of the pointer that an ACTION_POINTER_DOWN/UP action refers to.
     */
    public static int getPointerIndex(int action) {
        // e.g. 0x0105 (ACTION_POINTER_DOWN, second pointer) gives 1; other actions give 0.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
