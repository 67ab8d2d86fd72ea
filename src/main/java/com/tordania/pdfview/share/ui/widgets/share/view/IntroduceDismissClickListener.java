/*
 * Closes the introduce dialog when the view it is attached to is clicked; the dialog attaches it
 * to its icon.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.view.View;

class IntroduceDismissClickListener implements View.OnClickListener {
    final WPSCloudIntroduceDialog dialog;

    IntroduceDismissClickListener(WPSCloudIntroduceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
