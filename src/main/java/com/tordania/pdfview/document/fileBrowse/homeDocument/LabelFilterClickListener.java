/*
 * Opens the label filter screen for the recent list and passes it the currently selected paths.
 * Before launching, it logs a numbered click and a label event. Taps are ignored while the adapter
 * is in select mode.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.label.labelFilter.LabelFilterActivity;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;

import java.util.ArrayList;

class LabelFilterClickListener extends SafeClickListener {

    final HomeAdapter adapter;

    LabelFilterClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onViewClick(View v) {
        if (adapter.isSelectMode()) {
            return;
        }

        EventTracker.getInstance().trackClick(119);
        EventLogger.logEventWithResource("app_frame", "label", R.string.als_label_filter_recent);
        // The cast assumes getSelectedPaths returns an ArrayList; any other List type would throw
        // ClassCastException here.
        LabelFilterActivity.start(adapter.activity, (ArrayList) adapter.getSelection().getSelectedPaths(), 1);
    }
}
