package com.tordania.pdfview.share.ui.activity;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;

class ShareCancelCallback implements DialogInterface.OnDismissListener {

    private final BaseShareActionActivity.ShareItemClickListener holder;

    ShareCancelCallback(final BaseShareActionActivity.ShareItemClickListener holder) {
        this.holder = holder;
    }

    /**
     * Runs on every dismissal, including one that follows a cancel, and brings the sheet back
     * collapsed.
     */
    @Override public void onDismiss(final DialogInterface dialog) {
        holder.activity.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, false);
    }
}
