/*
 * Runnable posted by PasswordDialogHelper.showPasswordDialog that later calls showDialog with the
 * captured context, callback, message resource and theme flag.
 */
package com.tordania.pdfview.reader.open;

import android.content.Context;

final class PasswordDialogTask implements Runnable {
    final PasswordDialogHelper.PasswordCallback callback;
    final boolean themed;
    final int titleResId;
    final Context context;

    PasswordDialogTask(Context context, PasswordDialogHelper.PasswordCallback callback, int titleResId,
                       boolean themed) {
        this.context = context;
        this.callback = callback;
        this.titleResId = titleResId;
        this.themed = themed;
    }

    @Override
    public void run() {
        int messageRes = titleResId;
        boolean applyTheme = themed;
        // getInstance is read at run time, so a helper dropped by dismissDialog in between is
        // replaced by a new one.
        PasswordDialogHelper.getInstance().showDialog(context, callback, messageRes, applyTheme);
    }
}
