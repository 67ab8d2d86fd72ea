/*
 * Relays a click to the introduce dialog's client listener, reading the field at click time, so a
 * listener set after binding still receives clicks.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.view.View;

class IntroduceButtonClickListener implements View.OnClickListener {
    final WPSCloudIntroduceDialog dialog;

    IntroduceButtonClickListener(WPSCloudIntroduceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(view);
        }
    }
}
