/*
 * A Runnable that finishes the given bottom-sheet activity when it runs, so closing can be posted
 * to run later instead of happening at once.
 */
package com.tordania.pdfview.share.ui.activity;

class ActivityFinisher implements Runnable {

    private final BaseBottomSheetActivity activity;

    ActivityFinisher(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.finish();
    }
}
