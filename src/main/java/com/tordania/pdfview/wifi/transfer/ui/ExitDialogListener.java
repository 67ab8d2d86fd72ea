/*
 * Receive-screen dialog button handler that ends the whole receive activity when pressed,
 * whichever button index it is attached to.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    ExitDialogListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
