/*
 * Watches a model's loadMore flag and, each time a change leaves it true, calls the model's
 * onRefresh, which then starts a non-refresh load.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.Observable;

class LoadMoreCallback extends Observable.OnPropertyChangedCallback {
    final ToolRecentDocumentModel model;

    LoadMoreCallback(ToolRecentDocumentModel model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.loadMore.get()) {
            model.onRefresh();
        }
    }
}
