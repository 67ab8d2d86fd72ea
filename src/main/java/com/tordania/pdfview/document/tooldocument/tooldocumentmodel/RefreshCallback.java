/*
 * Watches the model's refreshRequested flag and, when a change leaves it true, runs the model's
 * refresh, which loads data and clears the flag again.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.Observable;

class RefreshCallback extends Observable.OnPropertyChangedCallback {
    final ToolRecentDocumentModel model;

    RefreshCallback(ToolRecentDocumentModel model) {
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (model.refreshRequested.get()) {
            model.refresh();
        }
    }
}
