/*
 * Persists the label switch: whenever the view model's labelSwitch changes, its current value is
 * written to the settings database, so the stored setting follows each toggle.
 */
package com.tordania.pdfview.document.settings;

import android.databinding.Observable;

import com.tordania.pdfview.share.database.settings.SettingsDatabase;

class LabelSwitchCallback extends Observable.OnPropertyChangedCallback {

  final SettingViewModel viewModel;

  LabelSwitchCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    SettingsDatabase.setLabelEnabled(viewModel.getContext(), viewModel.labelSwitch.get());
  }
}
