/*
 * One-shot layout listener that collapses the bottom sheet once the first global layout has
 * happened.
 */
package com.tordania.pdfview.share.ui.activity;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tordania.pdfview.share.R;

class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BaseBottomSheetActivity activity;

    SheetLayoutListener(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override public void onGlobalLayout() {
        final View bottomSheet = activity.findViewById(R.id.design_bottom_sheet);
        // Removed first so it runs only once; otherwise every later layout would collapse the
        // sheet again.
        bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
