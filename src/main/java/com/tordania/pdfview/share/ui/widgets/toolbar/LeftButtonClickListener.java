/*
 * Forwards a left-button click to the toolbar's leftButtonListener, read at click time; if none is
 * set, the click is dropped.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    LeftButtonClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }


    @Override
    public void onClick(View v) {
        if (toolbar.leftButtonListener != null) {
            toolbar.leftButtonListener.onClick(v);
        }
    }
}
