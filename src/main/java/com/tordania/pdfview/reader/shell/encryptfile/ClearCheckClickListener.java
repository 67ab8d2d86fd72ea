/*
 * Click handler that turns the dialog's encrypt switch off when it is on, which fires the change
 * listener bound to that switch.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.view.View;


class ClearCheckClickListener implements View.OnClickListener {
    final EncryptFileDialog dialog;

    ClearCheckClickListener(EncryptFileDialog encryptFileDialog) {
        this.dialog = encryptFileDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.binding.switchEncrypt.isChecked()) {
            this.dialog.binding.switchEncrypt.setChecked(false);
        }
    }
}
