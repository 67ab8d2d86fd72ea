/*
 * Action that closes the share sheet with finishWithAnimation(false) when the activity's file no
 * longer exists. If the file still exists, it does nothing.
 */
package com.tordania.pdfview.share.ui.activity;

import com.tordania.pdfview.share.external.actions.BaseAction;

class ShareReceiver extends BaseAction {

    private final BaseShareActionActivity activity;

    ShareReceiver(final BaseShareActionActivity activity) {
        this.activity = activity;
    }

    @Override public void execute() {
        if (!activity.file.exists()) {
            activity.finishWithAnimation(false);
        }
    }
}
