/*
 * Final step of encryption: it releases the progress dialog and, if the reader still exists,
 * clears the encrypting flag, restarts the reader with the new passwords and goes back.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.text.TextUtils;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;

class EncryptResultRunnable implements Runnable {
    final EncryptPdfTask task;

    final String password;

    EncryptResultRunnable(EncryptPdfTask encryptPdfTask, String password) {
        this.task = encryptPdfTask;
        this.password = password;
    }

    @Override
    public void run() {
        ProgressDialogHelper.releaseProgress();
        if (this.task.viewModel.readerRef.get() != null) {
            this.task.viewModel.encrypting.set(false);
            // The owner password is passed when it is non-empty, otherwise the user password.
            this.task.viewModel.readerRef.get().startReader(this.password, TextUtils.isEmpty(this.task.ownerPassword) ? this.task.userPassword : this.task.ownerPassword);
            this.task.viewModel.readerRef.get().onBackPressed();
        }
    }
}
