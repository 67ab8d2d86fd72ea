package com.tordania.pdfview.reader.shell.toolbar.titlebar;

import com.tordania.pdfview.reader.shellcontroller.print.PrintTask;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.afe.DocumentPermissions;

/**
 * After print access is granted, applies the password and prints the document.
 */
class PrintPathCallback implements DocumentPermissions.PasswordCallback {

    final TitleBarVM viewModel;

    PrintPathCallback(TitleBarVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPassword(String authPwd) {
        // Applied first so the document passed to the print task is already unlocked.
        DocumentManager.getInstance().getDocument().a(authPwd,true);
        new PrintTask().print(viewModel.getReader(), DocumentManager.getInstance().getDocument().f());
    }

}
