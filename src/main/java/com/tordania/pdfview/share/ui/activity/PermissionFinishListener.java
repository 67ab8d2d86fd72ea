/*
 * Permission callback for a BaseActivity. Denial or dismissal finishes the activity, while success
 * binds its layout and then initialises its views, in that order, since the views come from that
 * layout.
 */
package com.tordania.pdfview.share.ui.activity;

import com.tordania.pdfview.share.permission.PermissionCallback;

class PermissionFinishListener extends PermissionCallback {

    private final BaseActivity activity;

    PermissionFinishListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void onDenied() {
        activity.finish();
    }

    @Override public void onDismissed() {
        activity.finish();
    }

    @Override public void onSuccess() {
        activity.setBindLayout();
        activity.initView();
    }
}
