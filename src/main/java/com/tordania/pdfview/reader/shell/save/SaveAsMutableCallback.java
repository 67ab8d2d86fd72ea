/*
 * Data-binding callback that copies the view model's isLocalSave flag into SaveParam.mutable. It
 * then saves the settings each time the observed property changes.
 */
package com.tordania.pdfview.reader.shell.save;

import android.databinding.Observable;

class SaveAsMutableCallback extends Observable.OnPropertyChangedCallback {
    final SaveAsFragment fragment;

    SaveAsMutableCallback(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        SaveParam saveParam = fragment.viewModel.getSettings();
        saveParam.mutable = fragment.viewModel.isLocalSave.get();
        fragment.viewModel.saveSettings(saveParam);
    }
}
