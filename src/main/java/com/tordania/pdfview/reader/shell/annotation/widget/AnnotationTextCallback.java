/*
 * Confirmation callback for the permission flow: on confirm it passes the entered text, with true,
 * to updatePassword on the document held by the DocumentManager singleton.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.permission.PermissionManager;

class AnnotationTextCallback implements PermissionManager.ConfirmCallback {

    final PDFAnnotationView view;

    AnnotationTextCallback(PDFAnnotationView view) {
        this.view = view;
    }

    @Override
    public void onConfirm(String text) {
        DocumentManager.getInstance().getDocument().updatePassword(text, true);
    }
}
