/*
 * Click handler for the recent list's toggle row that flips the view model's expanded flag, which
 * in turn fires the activity's property callback.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class ExpandToggleClickListener extends SafeClickListener {
    final RecentlyAdapter adapter;

    ExpandToggleClickListener(RecentlyAdapter recentlyAdapter) {
        this.adapter = recentlyAdapter;
    }

    @Override
    protected void onViewClick(View view) {
        this.adapter.viewModel.expanded.set(!this.adapter.viewModel.expanded.get());
    }
}
