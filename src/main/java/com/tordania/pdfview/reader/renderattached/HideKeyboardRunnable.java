/*
 * Hides the soft keyboard from the overlay's render view. The render view is looked up when the
 * task runs, not when it is posted.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class HideKeyboardRunnable implements Runnable {
    final DismissListener dismissListener;

    HideKeyboardRunnable(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        SoftKeyboardUtil.hideKeyboard(OverlayManager.getInstance().getOverlay().getRenderView());
    }
}
