/*
 * Closes the push web page screen when its toolbar's left button is tapped, by calling finish on
 * the activity it was built with.
 */
package com.tordania.pdfview.share.push;

import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

class FinishClickListener implements KSToolbar.ToolbarLeftClickListener {
    final PushActivity activity;

    FinishClickListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
