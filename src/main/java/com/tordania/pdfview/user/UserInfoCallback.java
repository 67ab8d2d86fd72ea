/*
 * Applies the repository's user record to the fragment, or falls back to fetching it with
 * UserInfoTask when no record is returned.
 */
package com.tordania.pdfview.user;

import android.view.View;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.cloud.TaskRunner;
import com.tordania.pdfview.share.util.ImageLoader;

class UserInfoCallback implements DatabaseTask.Callback<UserInfoItem> {
    final MineFragment fragment;

    UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(UserInfoItem userInfoItem) {
        if (userInfoItem != null) {
            fragment.binding.nameText.setVisibility(View.VISIBLE);
            // The account goes into the plan field and the nickname into the email field.
            fragment.viewModel.userPlan.set(userInfoItem.getAccount());
            fragment.viewModel.userEmail.set(userInfoItem.getNickName());
            ImageLoader.loadImage(fragment.getContext(), userInfoItem.getPic(), fragment.binding.avatarImage, ImageLoader.createDefaultOptions());
        } else {
            // The fallback's result goes to TaskUserInfoCallback, which ignores null, so a second
            // missing record does not start another fetch.
            TaskRunner.execute(fragment.new UserInfoTask(UserSession.getInstance().getAccountEmail()), new Void[0]);
        }

    }
}
