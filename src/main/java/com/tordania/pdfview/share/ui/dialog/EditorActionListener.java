package com.tordania.pdfview.share.ui.dialog;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * The IME action given to setInputOptions clicks the input button, as long as that button is
 * enabled (the input is not empty).
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    private final PDFDialogBuilder builder;
    private final int imeOptions;

    EditorActionListener(PDFDialogBuilder builder, int imeOptions) {
        this.builder = builder;
        this.imeOptions = imeOptions;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions, or a dialog with no input button yet, return false, so the default IME
        // handling runs.
        if (actionId != imeOptions || builder.lastButtonRef == null) {
            return false;
        }
        Button button = builder.lastButtonRef.get();
        if (button != null && button.isEnabled()) {
            button.performClick();
        }
        // This returns true even when the button is disabled or gone, so the action is consumed
        // either way.
        return true;
    }
}
