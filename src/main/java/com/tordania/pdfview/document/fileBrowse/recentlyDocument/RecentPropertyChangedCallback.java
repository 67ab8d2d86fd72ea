/*
 * Data-binding callback that, whenever the view model's expanded flag changes, has the activity
 * rebuild the folder and toggle groups of the given adapter using the flag's current value.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.databinding.Observable;

class RecentPropertyChangedCallback extends Observable.OnPropertyChangedCallback {
    final RecentlyDocumentActivity activity;
    final RecentlyAdapter adapter;

    RecentPropertyChangedCallback(RecentlyDocumentActivity recentlyDocumentActivity, RecentlyAdapter recentlyAdapter) {
        this.activity = recentlyDocumentActivity;
        this.adapter = recentlyAdapter;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        this.activity.updateRecentSection(this.adapter, this.activity.viewModel.expanded.get());
    }
}
