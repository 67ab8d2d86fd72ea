/*
 * Dialog button handler for the send screen whose click only dismisses the dialog, so the activity
 * stays open.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final WifiSendActivity activity;

    DismissDialogListener(WifiSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
