/*
 * Forwards a click on the right text button to the toolbar's rightButtonTextListener, read at
 * click time; if none is set, the click is dropped.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

class RightButtonTextClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    RightButtonTextClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }


    @Override
    public void onClick(View v) {
        if (toolbar.rightButtonTextListener != null) {
            toolbar.rightButtonTextListener.onClick(v);
        }
    }
}
