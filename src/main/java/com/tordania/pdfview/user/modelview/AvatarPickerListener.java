/*
 * Routes the avatar bottom dialog's two choices to the user-info model. Gallery goes straight to
 * picking; camera first checks the runtime permission state.
 */
package com.tordania.pdfview.user.modelview;

import android.os.Build;

import com.tordania.pdfview.share.ui.widgets.share.view.PortraitBottomDialog;

class AvatarPickerListener implements PortraitBottomDialog.ActionListener
{
    final UserInfoModel model;


    AvatarPickerListener(UserInfoModel userInfoModel)
    {
        model = userInfoModel;
    }


    @Override
    public void onDirectoryClick()
    {
        model.pickFromGallery();
    }


    @Override
    public void onCameraClick()
    {
        // Below API 23, permissions are granted at install, so the camera opens directly.
        // Otherwise it opens only when needsPermissions reports false, and request code 10001 is
        // passed on instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !model.needsPermissions())
        {
            model.takePhoto();
        }
        else
        {
            model.requestPermissions(10001);
        }
    }
}
