/*
 * Applies a user record fetched by UserInfoTask to the fragment's name, email and avatar.
 */
package com.tordania.pdfview.user;

import android.view.View;

import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.util.ImageLoader;

class TaskUserInfoCallback implements DatabaseTask.Callback<UserInfoItem> {
    final MineFragment.UserInfoTask task;

    TaskUserInfoCallback(MineFragment.UserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onResult(UserInfoItem userInfoItem) {
        // This callback can run late. A null record leaves the screen unchanged, and a null
        // binding means the view is gone, so nothing is touched.
        if (userInfoItem != null && task.fragment.binding != null) {
            task.fragment.binding.nameText.setVisibility(View.VISIBLE);
            // The nickname goes into userEmail and the account into userPlan, the same mapping
            // that UserInfoCallback uses.
            task.fragment.viewModel.userEmail.set(userInfoItem.getNickName());
            task.fragment.viewModel.userPlan.set(userInfoItem.getAccount());
            // The avatar load is skipped when getActivity() is null or finishing.
            if (task.fragment.getActivity() != null && !task.fragment.getActivity().isFinishing()) {
                ImageLoader.loadImage(task.fragment.getContext(), userInfoItem.getPic(),
                        task.fragment.binding.avatarImage, ImageLoader.createDefaultOptions());
            }

        }
    }
}
