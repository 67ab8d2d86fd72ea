/*
 * Forwards a click on right button three to the toolbar's rightButtonThreeListener, read at click
 * time; if none is set, the click is dropped.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

class RightButtonThreeClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    RightButtonThreeClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }


    @Override
    public void onClick(View v) {
        if (toolbar.rightButtonThreeListener != null) {
            toolbar.rightButtonThreeListener.onClick(v);
        }
    }
}
