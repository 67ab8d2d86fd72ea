/*
 * Forwards a click on right button four to the toolbar's rightButtonFourListener, read at click
 * time; if none is set, the click is dropped.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

class RightButtonFourClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    RightButtonFourClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }


    @Override
    public void onClick(View v) {
        if (toolbar.rightButtonFourListener != null) {
            toolbar.rightButtonFourListener.onClick(v);
        }
    }
}
