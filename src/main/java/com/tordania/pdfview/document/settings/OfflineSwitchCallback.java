/*
 * Persists the offline switch: every change to the view model's offlineSwitch writes its current
 * value to the settings database through setOfflineEnabled, keeping the stored flag in step.
 */
package com.tordania.pdfview.document.settings;

import android.databinding.Observable;

import com.tordania.pdfview.share.database.settings.SettingsDatabase;

class OfflineSwitchCallback extends Observable.OnPropertyChangedCallback {

  final SettingViewModel viewModel;

  OfflineSwitchCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    SettingsDatabase.setOfflineEnabled(viewModel.getContext(), viewModel.offlineSwitch.get());
  }
}
