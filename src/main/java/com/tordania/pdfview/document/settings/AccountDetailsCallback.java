package com.tordania.pdfview.document.settings;

import com.tordania.pdfview.document.clouddocument.task.FolderListTask;
import com.tordania.pdfview.share.UserSession;
import com.dropbox.core.v2.users.FullAccount;
import editors.ads.crypto.Logger;

/**
 * Receives the Dropbox account lookup; success stores the display name in the session and shows
 * the account's email, failure only logs it.
 */
class AccountDetailsCallback implements FolderListTask.FolderListListener {
  final SettingViewModel viewModel;

  AccountDetailsCallback(SettingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(FullAccount info) {
    UserSession.getInstance().setDropBoxUser(info.getName().getDisplayName());
    viewModel.accountEmail.set(info.getEmail());
  }

  @Override
  public void onError(Exception error) {
    Logger.logError(AccountDetailsCallback.class.getName(), "Failed to get account details.", error);
  }
}
