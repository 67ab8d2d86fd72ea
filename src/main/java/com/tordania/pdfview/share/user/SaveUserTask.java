/*
 * A database task that inserts the given, already encrypted user, or overwrites the existing row
 * that has the same userid. It then reads that row back and returns it decrypted.
 */
package com.tordania.pdfview.share.user;

import com.tordania.pdfview.database.UserInfoItemDao;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

/**
 * Internal task object for saving a user.
 */
class SaveUserTask extends DatabaseTask<UserInfoItem>
{
    final UserInfoRepository manager;
    final UserInfoItem user;

    SaveUserTask(UserInfoRepository manager, Callback<UserInfoItem> callback, UserInfoItem user)
    {
        super(callback);
        this.manager = manager;
        this.user = user;
    }

    @Override
    public UserInfoItem doInBackground(DatabaseManager session)
    {

        UserInfoItem userInfoItem = session.getUserInfoItemDao().queryBuilder()
                .where(UserInfoItemDao.Properties.Userid.eq(user.getUserid()))
                .unique();
        if (userInfoItem == null){
            session.getUserInfoItemDao().insert(user);
        }else {
            // Copying the existing primary key onto the user makes update target that row instead
            // of adding a duplicate.
            user.setId(userInfoItem.getId());
            session.getUserInfoItemDao().update(user);
        }
        // Reading back gives the row as stored, and decryptUser then converts it in place.
        userInfoItem = session.getUserInfoItemDao().queryBuilder()
                .where(UserInfoItemDao.Properties.Userid.eq(user.getUserid()))
                .unique();
        manager.decryptUser(userInfoItem);
        return userInfoItem;
    }
}
