package com.tordania.pdfview.share.ui.dialog;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

/**
 * Opens the soft keyboard on the input field shortly after the dialog is built.
 */
class ShowKeyboardTask implements Runnable {

    private final PDFDialogBuilder builder;

    ShowKeyboardTask(PDFDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        // When no input field is set, the task does nothing.
        if (builder.inputEditText != null) {
            SoftKeyboardUtil.showKeyboard(builder.inputEditText);
        }
    }
}
