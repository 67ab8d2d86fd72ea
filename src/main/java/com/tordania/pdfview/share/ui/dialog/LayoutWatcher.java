package com.tordania.pdfview.share.ui.dialog;

import android.support.design.widget.CheckableImageButton;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once the input view is laid out: for a password field the visibility toggle of the input
 * layout, which exists only by then, is shown.
 */
class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PDFDialogBuilder builder;
    private final boolean isPassword;

    LayoutWatcher(PDFDialogBuilder builder, boolean isPassword) {
        this.builder = builder;
        this.isPassword = isPassword;
    }

    @Override
    public void onGlobalLayout() {
        // With no input layout there is nothing to show, and the listener stays registered.
        if (builder.inputLayout == null) {
            return;
        }
        // The listener is removed on the first layout, so the toggle is handled once and not on
        // every later layout pass.
        builder.inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (isPassword) {
            CheckableImageButton toggle = builder.getPasswordToggleView();
            if (toggle != null) {
                toggle.setVisibility(View.VISIBLE);
            }
        }
    }
}
