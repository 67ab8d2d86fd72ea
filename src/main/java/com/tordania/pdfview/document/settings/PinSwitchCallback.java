/*
 * Persists the pin switch: every change to the view model's pinSwitch writes its current value to
 * the settings database through setPinEnabled.
 */
package com.tordania.pdfview.document.settings;

import android.databinding.Observable;

import com.tordania.pdfview.share.database.settings.SettingsDatabase;

class PinSwitchCallback extends Observable.OnPropertyChangedCallback {

  final SettingViewModel viewModel;

  PinSwitchCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    SettingsDatabase.setPinEnabled(viewModel.getContext(), viewModel.pinSwitch.get());
  }
}
