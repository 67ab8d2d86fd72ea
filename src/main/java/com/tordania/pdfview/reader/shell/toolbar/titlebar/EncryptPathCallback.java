/*
 * Resumes encryption after PermissionManager confirms: the entered password is stored on the open
 * document first, then TitleBarVM.encryptOrShowDialog reads the document's passwords to choose
 * fragment or dialog.
 */
package com.tordania.pdfview.reader.shell.toolbar.titlebar;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.permission.PermissionManager;

class EncryptPathCallback implements PermissionManager.ConfirmCallback {

    final TitleBarVM viewModel;

    EncryptPathCallback(TitleBarVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConfirm(String authPwd) {
        DocumentManager.getInstance().getDocument().updatePassword(authPwd,true);
        viewModel.encryptOrShowDialog();
    }

}
