/*
 * Delayed task posted by DialogDismissListener; it reaches the render view through that listener
 * and asks SoftKeyboardUtil to hide the keyboard for it.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class HideKeyboardRunnable implements Runnable {
    final DialogDismissListener owner;

    HideKeyboardRunnable(DialogDismissListener dialogDismissListener) {
        this.owner = dialogDismissListener;
    }

    public void run() {
        SoftKeyboardUtil.hideKeyboard(this.owner.view);
    }
}
