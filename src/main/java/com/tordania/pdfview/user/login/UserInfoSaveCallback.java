package com.tordania.pdfview.user.login;

import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

/**
 * Callback for saving user info after an avatar upload; completion needs no further action.
 */
class UserInfoSaveCallback implements DatabaseTask.Callback<UserInfoItem> {

  final UserInfoActivity activity;

  UserInfoSaveCallback(final UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(UserInfoItem data) {
    // nothing to do once the user info is saved
  }
}
