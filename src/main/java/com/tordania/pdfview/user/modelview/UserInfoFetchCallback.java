/*
 * Second step of loading the profile. The record returned by the server is inserted into the local
 * repository. UserInfoLoadCallback, which holds this object, then applies the stored record to the
 * model and avatar view.
 */
package com.tordania.pdfview.user.modelview;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.user.request.UserRequests;

class UserInfoFetchCallback implements UserRequests.UserInfoCallback
{
    final UserInfoImageCallback holder;


    UserInfoFetchCallback(UserInfoImageCallback userInfoImageCallback)
    {
        holder = userInfoImageCallback;
    }


    @Override
    public void onUserInfo(UserInfoItem userInfoItem)
    {
        UserInfoRepository.getInstance().insertUserAsync(userInfoItem, new UserInfoLoadCallback(this));
    }
}
