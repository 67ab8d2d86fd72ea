/*
 * Last step of the profile load chain. After the fetched record is inserted, it fills the same
 * model fields and avatar view as UserInfoImageCallback, reaching them through the fetch
 * callback's holder field.
 */
package com.tordania.pdfview.user.modelview;

import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.util.ImageLoader;

class UserInfoLoadCallback implements DatabaseTask.Callback<UserInfoItem>
{
    final UserInfoFetchCallback holder;


    UserInfoLoadCallback(UserInfoFetchCallback userInfoFetchCallback)
    {
        holder = userInfoFetchCallback;
    }


    @Override
    public void onResult(UserInfoItem userInfoItem)
    {
        // A null result ends the chain silently, leaving the model fields unchanged, with no
        // retry.
        if (userInfoItem != null)
        {
            holder.holder.model.account.set(userInfoItem.getAccount());
            holder.holder.model.nickname.set(userInfoItem.getNickName());
            holder.holder.model.userId.set(userInfoItem.getUserid());
            ImageLoader.loadImage(
                    holder.holder.model.getActivity(), userInfoItem.getPic(), holder.holder.view, ImageLoader.createDefaultOptions()
            );
        }
    }
}
