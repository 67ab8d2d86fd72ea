/*
 * Handles the positive button of the receive screen's cancel dialog by cancelling the receive
 * session and then closing the activity.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    DialogConfirmListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelSession();
        activity.finishActivity();
    }
}
