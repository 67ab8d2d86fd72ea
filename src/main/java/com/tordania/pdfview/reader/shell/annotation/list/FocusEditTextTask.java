/*
 * Moves focus to the given EditText and opens the soft keyboard for it. Being a Runnable, it can
 * be posted to run once the view is ready, and the dialog field is not used.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.widget.EditText;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class FocusEditTextTask implements Runnable {
    final AnnotationInfoEditDialog dialog;
    final EditText editText;

    FocusEditTextTask(AnnotationInfoEditDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        SoftKeyboardUtil.showKeyboard(editText);
    }
}
