/*
 * Handles input from the password dialog that PermissionManager opens when a permission check
 * fails. Each entered password is tried on the document, then the same permission is checked
 * again. Only when both pass is the dialog closed and the confirm callback given the password.
 */
package com.tordania.pdfview.reader.reader.permission;

import android.content.Context;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.UnknownNativeException;

import com.tordania.pdfview.reader.open.PasswordDialogHelper;
import com.tordania.pdfview.share.util.TaskExecutor;

class PasswordInputHandler implements PasswordDialogHelper.PasswordCallback {

    final PermissionManager manager;
    final PermissionManager.ConfirmCallback callback;
    final Context context;
    final int page;

    PasswordInputHandler(
            PermissionManager manager,
            int page,
            PermissionManager.ConfirmCallback callback,
            Context context) {

        this.manager = manager;
        this.page = page;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onPasswordEntered(String inputPwd) {

        try {

            PDFDocument doc = manager.document.get();

            // The page field holds the permission flag that checkPermission passed in, so this
            // rechecks the permission that was asked for.
            if (doc.openWithPassword(inputPwd)
                    && manager.hasPermission(page)) {

                PasswordDialogHelper.dismissDialog();
                callback.onConfirm(inputPwd);
                return;
            }

        } catch (UnknownNativeException e) {
            e.printStackTrace();
        }

        // Reached on a rejected password, a still-missing permission or a native error; the dialog
        // stays open for another try.
        TaskExecutor.getInstance()
                .post(new PasswordErrorTask(this));
    }

    @Override
    public void onCancel() {
        PasswordDialogHelper.dismissDialog();
    }
}
