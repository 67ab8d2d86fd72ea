/*
 * Click listener built on SafeClickListener that closes the sheet with closeSheet(false) for each
 * click passed on to onViewClick.
 */
package com.tordania.pdfview.share.ui.activity;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class SheetClickListener extends SafeClickListener {

    private final BaseBottomSheetActivity activity;

    SheetClickListener(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override protected void onViewClick(final View view) {
        activity.closeSheet(false);
    }
}
