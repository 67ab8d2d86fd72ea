/*
 * Dialog click handler that stops the send session and then calls superFinish, so the session is
 * ended before the activity closes.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class StartSendDialogListener implements DialogInterface.OnClickListener {
    final WifiSendActivity activity;

    StartSendDialogListener(WifiSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.stopSession();
        this.activity.superFinish();
    }
}
