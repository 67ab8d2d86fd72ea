/*
 * A database task that looks up one user row by id and returns it decrypted, or null when no row
 * matches.
 */
package com.tordania.pdfview.share.user;

import com.tordania.pdfview.database.UserInfoItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

/**
 * Internal task object for loading a user.
 */
class LoadUserTask extends DatabaseTask<UserInfoItem>
{
    final UserInfoRepository manager;
    final String userId;

    LoadUserTask(UserInfoRepository manager, Callback<UserInfoItem> callback, String userId)
    {
        super(callback);
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public UserInfoItem doInBackground(DatabaseManager session)
    {
        // The plain id is encrypted before comparison because stored userid values hold cipher
        // text, which requires the cipher to give the same output for the same input.
        UserInfoItem userInfoItem = session.getUserInfoItemDao().queryBuilder()
                .where(UserInfoItemDao.Properties.Userid.eq(manager.encryptField(userId)))
                .unique();
        if (userInfoItem != null)
        {
            manager.decryptUser(userInfoItem);
            return userInfoItem;
        }
        return null;
    }
}
