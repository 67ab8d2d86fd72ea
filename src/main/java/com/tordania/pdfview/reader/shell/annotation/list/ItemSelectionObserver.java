/*
 * When allSelected changes, copies its value onto every item flag and then notifies the listener.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

class ItemSelectionObserver extends Observable.OnPropertyChangedCallback {
    final AnnotationListVM viewModel;

    ItemSelectionObserver(AnnotationListVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        // Each item's itemSelectionCallback is detached during its write, so these writes do not
        // fire that callback once per item.
        for (ObservableBoolean itemSelected :viewModel.itemSelections
        ) {
            itemSelected.removeOnPropertyChangedCallback(viewModel.itemSelectionCallback);
            itemSelected.set(viewModel.allSelected.get());
            itemSelected.addOnPropertyChangedCallback(viewModel.itemSelectionCallback);
        }

        if (viewModel.listener != null)
            viewModel.listener.onSelectionChanged();
    }
}
