/*
 * Applies the owner and user passwords held by this task to the document open in DocumentManager.
 * It then shows a toast with the outcome and posts an EncryptResultRunnable carrying the document
 * path to TaskExecutor. Both toasts use the reader reached through the view model's readerRef.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.text.TextUtils;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

class EncryptPdfTask implements Runnable {

    final EncryptViewModel viewModel;
    final String ownerPassword;
    final String userPassword;

    EncryptPdfTask(EncryptViewModel viewModel, String o, String u) {
        this.viewModel = viewModel;
        ownerPassword = o;
        userPassword = u;
    }

    @Override
    public void run() {
        // True when at least one password is non-empty. When both are empty or null, false is
        // passed to applyPasswords as its last argument.
        boolean encrypted = !(TextUtils.isEmpty(ownerPassword) && TextUtils.isEmpty(userPassword));
        // Captured once so the result runnable receives the path that was in use when the
        // passwords were applied.
        String path = DocumentManager.getInstance().getPath();
        PDFDocument doc = DocumentManager.getInstance().getDocument();
        boolean res = doc.applyPasswords(DocumentManager.getInstance().getPath(),
                userPassword, ownerPassword, 0, encrypted);
        // The "on" message appears only when a password was given and applyPasswords returned
        // true. Every other outcome shows the "off" message.
        if (encrypted) {
            if (TextUtils.isEmpty(ownerPassword) && TextUtils.isEmpty(userPassword)) {
                ToastUtil.showLong(viewModel.readerRef.get(), R.string.pdf_encrypt_pdf_reading_and_edit_permission_off);
            } else {
                ToastUtil.showLong(viewModel.readerRef.get(), res ?
                        R.string.pdf_encrypt_pdf_reading_and_edit_permission_on :
                        R.string.pdf_encrypt_pdf_reading_and_edit_permission_off);
            }
        } else {
            ToastUtil.showLong(viewModel.readerRef.get(), R.string.pdf_encrypt_pdf_reading_and_edit_permission_off);
        }
        TaskExecutor.getInstance().post(new EncryptResultRunnable(this, path));
    }
}
