/*
 * Forwards a click on whatever view it is attached to into the share dialog's own back-press
 * handling.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.view.View;

class DialogBackClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    DialogBackClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
