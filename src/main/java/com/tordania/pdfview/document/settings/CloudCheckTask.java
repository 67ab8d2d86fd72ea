/*
 * Async task handed to the OneDrive login; when it reports success, the settings view model marks
 * OneDrive as linked.
 */
package com.tordania.pdfview.document.settings;

import android.content.Context;

import com.tordania.pdfview.share.dialog.AsyncLoadTask;

class CloudCheckTask extends AsyncLoadTask<Void> {

  final SettingViewModel viewModel;

  CloudCheckTask(SettingViewModel viewModel, Context context) {
    super(context);
    this.viewModel = viewModel;
  }

  @Override
  public void success(Void result) {
    viewModel.oneDriveLoggedIn.set(true);
  }
}
