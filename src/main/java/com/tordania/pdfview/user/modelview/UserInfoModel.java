/*
 * Backs the user-info screen: bindable id, nickname and account fields, a logout confirmation, a
 * rename dialog and the avatar flow. onAvatarClick shows a PortraitBottomDialog with a picker
 * listener; takePhoto and pickFromGallery both dismiss that dialog, so onAvatarClick must run
 * first. Each then starts an activity for result, with code 1001 for the camera and 1002 for the
 * gallery. cropPhoto starts a square crop under code 1003. needsPermissions and requestPermissions
 * cover camera and external-storage access. updateAvatar reloads the user record by the session
 * email through UserInfoRepository.
 */
package com.tordania.pdfview.user.modelview;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.share.view.PortraitBottomDialog;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.request.UserRequests;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class UserInfoModel extends BaseViewModel<BaseActivity> {
    public ObservableField<String> userId = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> account = new ObservableField<>();

    public UserInfoModel(BaseActivity activity) {
        super(activity);
    }

    public void onLogoutClick(View view) {
        // Logout happens only after confirmation, through the dialog's positive button.
        showConfirmDialog();
    }

    public void onAvatarClick(View view) {
        EventLogger.logEventWithResource("Center", "profile", R.string.als_wps_pdf_user_login_profile_photo);
        // Each click builds a new dialog and stores it in photoDialog, which takePhoto and
        // pickFromGallery later dismiss.
        photoDialog = new PortraitBottomDialog();
        photoDialog.setActionListener(new AvatarPickerListener(this));
        photoDialog.show(getActivity().getSupportFragmentManager(), PortraitBottomDialog.class.getSimpleName());
    }

    /**
     * Null until onAvatarClick; takePhoto and pickFromGallery dereference it, so they depend on
     * that click having happened first.
     */
    private PortraitBottomDialog photoDialog;

    public void requestPermissions(int code) {
        // Requests both permissions together; code lets the activity match the result to this
        // request.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
    }

    /**
     * Returns true if either permission is missing; for example, camera granted but storage denied
     * still returns true.
     */
    public boolean needsPermissions() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED
                || hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Hold the capture target from the latest takePhoto call.
     */
    private File photoFile;
    private Uri photoUri;

    public void takePhoto() {
        photoDialog.dismiss();
        EventLogger.logEventWithResource("Center", "profile", R.string.als_wps_pdf_user_login_profile_photo_camera);
        File picturesDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Fixed name in DCIM: any earlier head.jpg is deleted and recreated empty, so each capture
        // replaces the last. An IOException is only printed, and the camera is still started.
        photoFile = new File(picturesDir, "head.jpg");
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent;
        // From Android N on, file URIs cannot be shared with other apps, so a FileProvider content
        // URI with read permission is used; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(getActivity(), "com.tordania.pdfview.fileProvider", photoFile);

        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(photoFile);
        }
        // 将拍取的照片保存到指定Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        getActivity().startActivityForResult(intent, 1001);
    }

    public void pickFromGallery() {
        photoDialog.dismiss();
        EventLogger.logEventWithResource("Center", "profile", R.string.als_wps_pdf_user_login_profile_photo_gallery);
        Intent intent = createPickIntent();
        getActivity().startActivityForResult(intent, 1002);
    }

    private Intent createPickIntent() {
        // Builds a pick intent for any image from external storage.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent
                .addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        PackageManager manager = getActivity().getPackageManager();
        List localList = manager.queryIntentActivities(intent, 0);
        Iterator localIterator1 = localList.iterator();
        // Only when exactly two apps can pick images, the one whose package name contains
        // "gallery" is targeted and wrapped in a chooser. Otherwise, or when neither matches, the
        // plain pick intent is returned.
        if (localList.size() == 2) {
            while (localIterator1.hasNext()) {
                ResolveInfo localResolveInfo = (ResolveInfo) localIterator1
                        .next();
                if (localResolveInfo.activityInfo.packageName.contains("gallery"
                )) {
                    ComponentName localComponentName = new ComponentName(
                            localResolveInfo.activityInfo.packageName,
                            localResolveInfo.activityInfo.name);
                    intent.setComponent(localComponentName);
                    intent = Intent.createChooser(intent, null);
                    return intent;
                }
            }
        }
        return intent;
    }

    /**
     * Crops the image at path to a 250 by 250 square (aspect 1:1), written to DCIM/cutcamera.png,
     * which is recreated each time. With return-data false, the result is read from that file, not
     * from the intent.
     */
    public void  cropPhoto (Uri path){
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File picturesDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(picturesDir, "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Uri outputUri = Uri.fromFile(file);
            // A null path sets no input data, and the crop intent is still started.
            if (path != null) {
                intent.setDataAndType(path, "image/*");
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 250);
            intent.putExtra("outputY", 250);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // 1003 marks the crop result. An IOException while creating the file skips starting
            // the crop.
            getActivity().startActivityForResult(intent, 1003);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showConfirmDialog() {
        Resources resources = getActivity().getResources();
        // The dialog cannot be cancelled, so a button must be chosen. Cancel does nothing, and
        // confirm runs UserInfoClickListener with this model.
        ConfirmDialog.create(getActivity(), null,
                resources.getString(R.string.home_account_user_dialog_title),
                0)
                     .init()
                     .setCancelable(false)
                     .setButtonTextColor(DialogInterface.BUTTON_NEGATIVE, R.color.public_alert_disenable_color)
                     .setNegativeButton(resources.getString(R.string.home_account_user_dialog_button_cancel), (dialog, which) -> {
                     })
                     .setPositiveButton(resources.getString(R.string.home_account_user_dialog_button_confirm), new UserInfoClickListener(this))
                     .show();
    }



    private void loadAvatar(String currentPath, ImageView avatarView) {
        String email =UserSession.getInstance().getAccountEmail();
        // Loads the user by the session email asynchronously; UserInfoImageCallback receives this
        // model, the image view and the path.
        UserInfoRepository.getInstance().loadUserAsync(new UserInfoImageCallback(this,avatarView,currentPath),email);
    }


    /**
     * 刷新头像信息
     */

    public void updateAvatar(String path, ImageView avatarView) {
        loadAvatar(path, avatarView);
        // Fills any ARouter-injected fields on this object after the load has been started.
        ARouter.getInstance().inject(this);
    }


    public void onNameClick(View view) {

        Context context = view.getContext();
        // Rename dialog prefilled with the current nickname, on a single line, with at most 30
        // characters and the keyboard shown. OK hands the input to RenameDialog with this model.
        ConfirmDialog.create(context, context.getResources().getString(R.string.public_rename))
                .init()
                .setInputWithSingleLine(nickname.get(), true)
                .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(30)})
                .setShowKeyboard(true)
                .setInputButton(context.getString(android.R.string.ok), new RenameDialog(this), -1)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(DialogInterface::dismiss)
                .show();

    }

    /**
     * Shows progress and logs the logout event, then sends the request for the email;
     * LogoutCallback handles the response with this model.
     */
    void logout(String email) {
        getActivity().showLoadProgress(false);
        EventLogger.logEventWithResource("Center", "profile", R.string.als_wps_pdf_user_login_profile_login_out);
        UserRequests.fetchString(email, new LogoutCallback(this));
    }

}
