/*
 * Reacts to the encrypt switch being turned off on a protected document by locking the dialog and
 * clearing the password on the IO pool.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import editors.ads.threadpool.TaskExecutor;

class PasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final EncryptFileDialog dialog;

    PasswordSwitchListener(EncryptFileDialog encryptFileDialog) {
        this.dialog = encryptFileDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch on, or turning it off when both dialog passwords are empty, does
        // nothing.
        if ((!isChecked) && ((!TextUtils.isEmpty(this.dialog.password)) || (!TextUtils.isEmpty(this.dialog.ownerPassword)))) {
            this.dialog.dismissBlocked = true;
            this.dialog.setConfirmEnabled(false);
            ProgressDialogHelper.scheduleDismiss();
            // Uses the document manager's current password, not the dialog's fields.
            TaskExecutor.submitIo(new ClearPasswordTask(this, DocumentManager.getInstance().getPassword()));
        }
    }
}
