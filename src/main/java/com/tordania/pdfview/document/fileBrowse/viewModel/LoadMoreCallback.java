/*
 * Listens on the view model's loadingMore flag and starts a load-more query when the flag turns
 * true; the reset to false after loading is ignored.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel;

import android.databinding.Observable;

import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;

class LoadMoreCallback<T extends BaseDocumentAdapter> extends Observable.OnPropertyChangedCallback{
    final DocumentViewModel<T> model;

    LoadMoreCallback(DocumentViewModel<T> model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.loadingMore.get()) {
            model.loadMore();
        }
    }
}
