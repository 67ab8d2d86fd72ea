/*
 * Receives the result of a OneDrive sign-out: success marks OneDrive unlinked and clears the shown
 * cloud name, while an error leaves the row showing OneDrive as linked.
 */
package com.tordania.pdfview.document.settings;

import com.onedrive.sdk.core.ClientException;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveManager;

class CloudStatusCallback implements OneDriveManager.LoginCallback {

  final SettingViewModel viewModel;

  CloudStatusCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess() {
    viewModel.oneDriveLoggedIn.set(false);
    viewModel.cloudDisplayName.set("");
  }

  @Override
  public void onError(ClientException error) {
    viewModel.oneDriveLoggedIn.set(true);
  }
}
