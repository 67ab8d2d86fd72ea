/*
 * Dialog button handler that logs out the current account. It reads the account email from the
 * session and passes it to the model's logout, ignoring which button was pressed.
 */
package com.tordania.pdfview.user.modelview;

import android.content.DialogInterface;

import com.tordania.pdfview.share.UserSession;

class UserInfoClickListener implements DialogInterface.OnClickListener
{
    final UserInfoModel model;


    UserInfoClickListener(UserInfoModel userInfoModel)
    {
        model = userInfoModel;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        String userId = UserSession.getInstance().getAccountEmail();
        model.logout(userId);
    }
}
