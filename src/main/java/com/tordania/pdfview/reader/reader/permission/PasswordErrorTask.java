/*
 * Shows a short wrong-password toast, using the context of the PasswordInputHandler that posts it
 * through TaskExecutor after a failed attempt.
 */
package com.tordania.pdfview.reader.reader.permission;

import android.widget.Toast;

import com.tordania.pdfview.reader.R;

class PasswordErrorTask implements Runnable {

    final PasswordInputHandler callback;

    PasswordErrorTask(PasswordInputHandler cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        Toast.makeText(callback.context, R.string.pdf_crypt_pwd_error, Toast.LENGTH_SHORT).show();
    }
}
