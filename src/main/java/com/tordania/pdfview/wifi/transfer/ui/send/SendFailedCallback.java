/*
 * Data-binding callback that makes any property change it is registered on recompute the owning
 * SendFailedVM's hasSelection flag.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.databinding.Observable;

class SendFailedCallback extends Observable.OnPropertyChangedCallback {
    final SendFailedVM viewModel;

    SendFailedCallback(SendFailedVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        viewModel.updateHasSelection();
    }
}
