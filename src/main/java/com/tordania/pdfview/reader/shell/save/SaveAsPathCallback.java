/*
 * Data-binding callback that copies the current fileNameField text into the settings' transient
 * cacheName each time it changes. It does not save the settings.
 */
package com.tordania.pdfview.reader.shell.save;

import android.databinding.Observable;

class SaveAsPathCallback extends Observable.OnPropertyChangedCallback {
    final SaveAsFragment fragment;

    SaveAsPathCallback(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        fragment.viewModel.getSettings().cacheName = fragment.viewModel.fileNameField.get();
    }
}
