/*
 * Receive-screen dialog button handler that starts the scanner again through the activity,
 * whichever button index it is attached to.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class ReconnectDialogListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    ReconnectDialogListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startScanner();
    }
}
