/*
 * Finishes the print flow started by TitleBarVM.printDocument: on confirmation the entered
 * password is stored on the open document before a new PrintTask gets the reader and the
 * document's file.
 */
package com.tordania.pdfview.reader.shell.toolbar.titlebar;

import com.tordania.pdfview.reader.shellcontroller.print.PrintTask;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.permission.PermissionManager;

class PrintPathCallback implements PermissionManager.ConfirmCallback {

    final TitleBarVM viewModel;

    PrintPathCallback(TitleBarVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConfirm(String authPwd) {
        DocumentManager.getInstance().getDocument().updatePassword(authPwd,true);
        new PrintTask().print(viewModel.getReader(), DocumentManager.getInstance().getDocument().getFile());
    }

}
