/*
 * Permission result handler for the send activity: a denial of either kind closes the activity,
 * and a grant moves on to the hotspot fragment.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.share.permission.PermissionCallback;

class SendPermissionCallback extends PermissionCallback {
    final WifiSendActivity activity;

    SendPermissionCallback(WifiSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        this.activity.finish();
    }

    @Override
    public void onPermanentlyDenied() {
        this.activity.finish();
    }

    @Override
    public void onSuccess() {
        this.activity.showHotspotFragment();
    }
}
