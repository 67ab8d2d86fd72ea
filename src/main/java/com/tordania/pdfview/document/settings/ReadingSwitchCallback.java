/*
 * Persists the reading-sync switch: every change to the view model's syncSwitch writes the new
 * value to the settings database through setSyncEnabled.
 */
package com.tordania.pdfview.document.settings;

import android.databinding.Observable;

import com.tordania.pdfview.share.database.settings.SettingsDatabase;

class ReadingSwitchCallback extends Observable.OnPropertyChangedCallback {
  final SettingViewModel viewModel;

  ReadingSwitchCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    SettingsDatabase.setSyncEnabled(viewModel.getContext(), viewModel.syncSwitch.get());
  }
}
