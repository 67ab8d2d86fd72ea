/*
 * Background job that removes the open document's encryption, clears its password-required flag,
 * shows a toast, then posts ResetDialogTask to lift the dialog's dismiss block.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

class ClearPasswordTask implements Runnable {
    final PasswordSwitchListener listener;

    final String password;

    ClearPasswordTask(PasswordSwitchListener passwordSwitchListener, String password) {
        this.listener = passwordSwitchListener;
        this.password = password;
    }

    @Override
    public void run() {
        // Passes the password handed over by PasswordSwitchListener together with empty strings,
        // zero and false.
        DocumentManager.getInstance().getDocument().updateEncryption(this.password, "", "", 0, false);
        DocumentManager.getInstance().getDocument().setPasswordRequired(false);
        ToastUtil.showLong(this.listener.dialog.getReader(), R.string.pdf_encrypt_pdf_reading_and_edit_permission_off);
        TaskExecutor.getInstance().post(new ResetDialogTask(this));
    }
}
