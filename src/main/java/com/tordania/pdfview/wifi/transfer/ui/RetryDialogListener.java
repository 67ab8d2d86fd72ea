/*
 * Dialog click handler that calls the receive activity's startScanner, so a retry button begins a
 * fresh scan straight from the dialog.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    RetryDialogListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startScanner();
    }
}
