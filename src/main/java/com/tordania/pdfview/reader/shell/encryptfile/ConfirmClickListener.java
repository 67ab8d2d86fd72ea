/*
 * Click handler that, unless a password clear is running, opens the encryption form fragment and
 * closes the dialog; while blocked, clicks do nothing.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final EncryptFileDialog dialog;

    ConfirmClickListener(EncryptFileDialog encryptFileDialog) {
        this.dialog = encryptFileDialog;
    }

    @Override
    public void onClick(View view) {
        if (!this.dialog.dismissBlocked) {
            this.dialog.openEncryptFragment();
            this.dialog.dismiss();
        }
    }
}
