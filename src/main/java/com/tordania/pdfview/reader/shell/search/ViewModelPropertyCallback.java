/*
 * Unregisters itself from viewModel.loading inside its own callback, so later changes to that
 * field no longer reach it. It takes no other action.
 */
package com.tordania.pdfview.reader.shell.search;

import android.databinding.Observable;

class ViewModelPropertyCallback extends Observable.OnPropertyChangedCallback {

    final SearchViewModel viewModel;

    ViewModelPropertyCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // only reacts to the first change
        viewModel.loading.removeOnPropertyChangedCallback(this);
    }
}
