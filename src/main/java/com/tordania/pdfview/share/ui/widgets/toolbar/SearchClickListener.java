/*
 * Handles clicks on the toolbar's second right button. It always logs an app-frame search
 * analytics event, then forwards the click to the button-two listener if one is set.
 */
package com.tordania.pdfview.share.ui.widgets.toolbar;

import android.view.View;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.analytics.EventLogger;

class SearchClickListener implements View.OnClickListener {
    final KSToolbar toolbar;

    SearchClickListener(KSToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        EventLogger.logEventWithResource("app_frame", "search", R.string.als_app_frame_search);
        if (toolbar.rightButtonTwoListener != null) {
            toolbar.rightButtonTwoListener.onClick(v);
        }
    }
}
