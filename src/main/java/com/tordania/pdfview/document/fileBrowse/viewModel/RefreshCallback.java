/*
 * Forwards a change of the refreshing flag to true into onRefresh, which then finds the flag
 * already set and starts the query; the reset to false is ignored.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel;

import android.databinding.Observable;

import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;

class RefreshCallback<T extends BaseDocumentAdapter> extends Observable.OnPropertyChangedCallback{
    final DocumentViewModel<T> model;

    RefreshCallback(DocumentViewModel<T> model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.refreshing.get()) {
            model.onRefresh();
        }
    }
}
