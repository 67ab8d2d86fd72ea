/*
 * Button handler for the AsyncLoadTask failure alert that closes the dialog on any press.
 */
package com.tordania.pdfview.share.dialog;

import android.content.DialogInterface;

/**
 * DialogInterfaceのClickListener
 */
class DismissClickListener implements DialogInterface.OnClickListener{


    final AsyncLoadTask errorDialog;

    DismissClickListener(AsyncLoadTask errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
