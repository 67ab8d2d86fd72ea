package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * Flips the shared expanded flag, which the fragment's property callback listens for.
 */
class ToggleSelectionClickListener extends SafeClickListener {

    final DocumentFragmentAdapter adapter;

    ToggleSelectionClickListener(DocumentFragmentAdapter documentFragmentAdapter) {
        this.adapter = documentFragmentAdapter;
    }

    @Override
    protected void onViewClick(View v) {
        adapter.recentlyViewModel.expanded.set(!adapter.recentlyViewModel.expanded.get());
    }
}
