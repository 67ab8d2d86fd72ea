/*
 * Keeps the view model's allSelected flag in step with the per-item flags. On any item change it
 * is set true only when every entry in itemSelections is true, which also holds for an empty list,
 * and then the listener is told.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

class AllSelectedObserver extends Observable.OnPropertyChangedCallback {
    final AnnotationListVM viewModel;

    AllSelectedObserver(AnnotationListVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        boolean selected = true;

        for (ObservableBoolean itemSelected :viewModel.itemSelections
        ) {
            if (!itemSelected.get()) {
                selected = false;
                break;
            }
        }

        // The callback is detached around the write so that this derived update does not fire
        // allSelectedCallback.
        viewModel.allSelected.removeOnPropertyChangedCallback(viewModel.allSelectedCallback);
        viewModel.allSelected.set(selected);
        viewModel.allSelected.addOnPropertyChangedCallback(viewModel.allSelectedCallback);
        if (viewModel.listener != null)
            viewModel.listener.onSelectionChanged();
    }
}
