/*
 * Handles the negative button of the receive screen's cancel dialog by dismissing the dialog only,
 * so the session keeps running.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final WifiReceiveActivity activity;

    DialogCancelListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
