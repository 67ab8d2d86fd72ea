/*
 * Forwards a click on right button one to the toolbar's rightButtonOneListener, read at click
 * time; if none is set, the click is dropped.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

class RightButtonOneClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    RightButtonOneClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }


    @Override
    public void onClick(View v) {
        if (toolbar.rightButtonOneListener != null) {
            toolbar.rightButtonOneListener.onClick(v);
        }
    }
}
