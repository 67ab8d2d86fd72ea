/*
 * Adds its own handling to bottom sheet events and then forwards them to the activity. Once the
 * activity's finishing flag is set, all events are ignored.
 */
package com.tordania.pdfview.share.ui.activity;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.tordania.pdfview.share.R;

class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final BaseBottomSheetActivity activity;
    private View sheetView;

    SheetStateCallback(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override public void onStateChanged(final View bottomSheet, final int newState) {
        if (activity.finishing.get()) {
            return;
        }
        // Hiding the sheet closes it only when closing on outside touch is allowed; the state is
        // forwarded either way.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (activity.shouldCloseOnTouchOutside()) {
                activity.closeSheet(false);
            }
        }
        activity.onStateChanged(bottomSheet, newState);
    }

    @Override public void onSlide(final View bottomSheet, final float slideOffset) {
        if (activity.finishing.get()) {
            return;
        }
        // Looked up once and cached. If it is not found, the lookup is tried again on the next
        // slide.
        if (sheetView == null) {
            sheetView = activity.findViewById(R.id.floating_bottom_sheet);
        }
        if (sheetView != null && sheetView.getVisibility() == View.VISIBLE
            && activity.isHideable()) {
            // A negative offset means the sheet is moving below its collapsed height, and the
            // floating view follows it down. Example: offset -0.5 with peekHeight 200 moves it
            // down 100 px.
            if (slideOffset < 0) {
                sheetView.setTranslationY(Math.abs(slideOffset) * activity.peekHeight);
            } else {
                sheetView.setTranslationY(0);
            }
        }
        activity.onSlide(bottomSheet, slideOffset);
    }
}
