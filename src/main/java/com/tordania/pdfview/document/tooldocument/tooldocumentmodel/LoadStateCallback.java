/*
 * Turns the model's loading flag into a load request. On the first true value it raises loadMore,
 * and on every later one it raises refreshRequested; the callbacks on those flags then start the
 * data load.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.Observable;

class LoadStateCallback extends Observable.OnPropertyChangedCallback {
    final ToolRecentDocumentModel model;
    LoadStateCallback(ToolRecentDocumentModel model) {
        this.model=model;
    }
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.loading.get()) {
            // The first load goes through loadMore, later ones through refreshRequested
            if (model.firstLoad) {
                model.loadMore.set(true);
                model.firstLoad = false;
            } else {
                model.refreshRequested.set(true);
            }
        }
    }
}
