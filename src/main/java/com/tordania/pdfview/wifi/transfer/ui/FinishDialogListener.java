/*
 * Receive-screen dialog button handler that finishes the receive activity on click, ignoring both
 * the button index and the dialog itself.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    FinishDialogListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
