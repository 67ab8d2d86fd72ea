/*
 * When the dialog closes, waits 50 ms on the attached view's message queue and then hides the soft
 * keyboard through HideKeyboardRunnable.
 */
package com.tordania.pdfview.reader.renderattached;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final AttachedViewBase attachedView;

    DismissListener(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.attachedView.postDelayed(new HideKeyboardRunnable(this), 50);
    }
}
