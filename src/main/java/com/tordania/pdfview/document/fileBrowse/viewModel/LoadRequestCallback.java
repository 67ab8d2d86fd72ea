/*
 * Turns a load request into the right kind of load: the first request while firstLoad is set
 * raises refreshing, and every later one raises loadingMore.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel;

import android.databinding.Observable;

import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;

class LoadRequestCallback<T extends BaseDocumentAdapter> extends Observable.OnPropertyChangedCallback {
    final DocumentViewModel<T> model;

    LoadRequestCallback(DocumentViewModel<T> model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.loadRequested.get()){
            if (model.firstLoad){
                model.refreshing.set(true);
                // firstLoad is cleared at once, so a second request, even one made before the
                // first load finishes, goes to load-more.
                model.firstLoad = false;
            }else {
                model.loadingMore.set(true);
            }
        }
    }
}
