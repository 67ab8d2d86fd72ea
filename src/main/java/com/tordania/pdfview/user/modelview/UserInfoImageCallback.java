/*
 * Receives the locally stored user record for the profile screen. If one exists, it fills the
 * model's account, nickname and id and loads the avatar into the view; otherwise it fetches from
 * the given URL. The fetch chain passes this object along, so later callbacks reach the same model
 * and view.
 */
package com.tordania.pdfview.user.modelview;

import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.util.ImageLoader;
import com.tordania.pdfview.user.request.UserRequests;

class UserInfoImageCallback implements DatabaseTask.Callback<UserInfoItem>
{
    final UserInfoModel model;
    final String url;
    final android.widget.ImageView view;


    UserInfoImageCallback(UserInfoModel userInfoModel, android.widget.ImageView imageView, String url)
    {
        model = userInfoModel;
        view = imageView;
        this.url = url;
    }


    @Override
    public void onResult(UserInfoItem userInfoItem)
    {
        if (userInfoItem != null)
        {
            model.account.set(userInfoItem.getAccount());
            model.nickname.set(userInfoItem.getNickName());
            model.userId.set(userInfoItem.getUserid());
            ImageLoader.loadImage(model.getActivity(), userInfoItem.getPic(), view, ImageLoader.createDefaultOptions());
        }
        else
        {
            UserRequests.fetchUserInfo(url, new UserInfoFetchCallback(this));
        }
    }
}
