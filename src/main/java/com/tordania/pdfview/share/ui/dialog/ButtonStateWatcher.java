package com.tordania.pdfview.share.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;

/**
 * Enables the input button only while the input holds text.
 */
class ButtonStateWatcher extends PDFDialogBuilder.EmptyTextWatcher {

    private final Button button;

    ButtonStateWatcher(PDFDialogBuilder builder, Button button) {
        // EmptyTextWatcher is an inner class of PDFDialogBuilder, so it needs the builder as its
        // enclosing instance.
        builder.super();
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(!TextUtils.isEmpty(s));
    }
}
