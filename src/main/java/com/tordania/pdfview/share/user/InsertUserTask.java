/*
 * A database task that returns the stored user whose userid matches the given user's, inserting
 * the given user first when no row matches, and decrypts the row before returning it.
 * onPostExecute then copies the userid, picture and nickname from a non-null result into the
 * UserSession singleton.
 */
package com.tordania.pdfview.share.user;

import com.tordania.pdfview.database.UserInfoItemDao;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

import editors.ads.crypto.Logger;

/**
 * Internal task object for inserting a account.
 */
class InsertUserTask extends DatabaseTask<UserInfoItem>
{
    final UserInfoRepository manager;
    final UserInfoItem user;

    InsertUserTask(UserInfoRepository manager, Callback<UserInfoItem> callback, UserInfoItem user)
    {
        super(callback);
        this.manager = manager;
        this.user = user;
    }

    @Override
    public UserInfoItem doInBackground(DatabaseManager session)
    {
        // The user arrives already encrypted by UserInfoRepository, so its userid matches the
        // encrypted column as stored.
        UserInfoItem userInfoItem = session.getUserInfoItemDao().queryBuilder()
                .where(UserInfoItemDao.Properties.Userid.eq(user.getUserid()))
                .unique();
        if (userInfoItem == null){
            long ret = session.getUserInfoItemDao().insert(user);
            // A negative insert result counts as failure and returns null without logging.
            if (ret < 0){
                return null;
            }
            userInfoItem = session.getUserInfoItemDao().queryBuilder()
                    .where(UserInfoItemDao.Properties.Userid.eq(user.getUserid()))
                    .unique();
        }


        if (userInfoItem == null)
        {
            Logger.logDebug(manager.TAG, "load user error");
            return null;
        }
        // decryptUser rewrites the fields in place, so the returned item holds plain text.
        manager.decryptUser(userInfoItem);
        return userInfoItem;
    }

    @Override
    public void onPostExecute(DatabaseManager session, UserInfoItem result)
    {
        if (result != null)
        {
            UserSession userSession = UserSession.getInstance();
            userSession.setAccountEmail(result.getUserid());
            userSession.setHeaderUrl(result.getPic());
            userSession.setAccountName(result.getNickName());
        }
    }
}
