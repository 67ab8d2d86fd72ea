/*
 * Profile screen that shows the account avatar and lets the user replace it from the camera or the
 * gallery, cropping the image before uploading it. Activity results drive the flow: a captured or
 * picked image goes to the model for cropping, and the cropped file is shown, announced by a local
 * broadcast and handed to AvatarUploadTask. That task runs uploadAvatar off the main thread: it
 * requests upload details, uploads the file, posts the returned key back, then refreshes the
 * stored user and the session header URL. The toolbar's right button opens the clear-user screen.
 */
package com.tordania.pdfview.user.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.cloud.TaskRunner;
import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.cloud.network.request.HttpFormRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.upload.ImageUploadRequest;
import com.tordania.pdfview.share.upload.ImageUploader;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareUriHelper;
import com.tordania.pdfview.share.util.ImageLoader;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.share.util.UriUtils;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.UserInfoBinding;
import com.tordania.pdfview.user.modelview.UserInfoModel;

import okhttp3.Response;

import java.io.File;

import org.json.JSONException;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/login/UserInfoActivity")
public class UserInfoActivity extends BaseActivity {

  private UserInfoBinding binding;
  private UserInfoModel model;

  @Override
  protected void initView() {
    model = new UserInfoModel(this);
    binding.setViewModel(model);

    String userId = UserSession.getInstance().getAccountEmail();
    // The account email serves as the user id for the avatar.
    model.updateAvatar(userId, binding.avatarView);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any IllegalArgumentException while resolving a file URI or loading the image ends in a short
    // toast instead of a crash.
    try {
      switch (requestCode) {
        case 1001: // 拍照完成后裁剪
          if (resultCode == RESULT_OK) {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "head.jpg");
            model.cropPhoto(ShareUriHelper.getUriForFile(this, file));
          }
          break;
        case 1002: // 从相册选取照片后裁剪
          if (resultCode == RESULT_OK) {
            // If no path can be resolved from the picked URI, cropping is skipped without a
            // message.
            String imagePath = UriUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(imagePath)) {
              File file = new File(imagePath);
              model.cropPhoto(ShareUriHelper.getUriForFile(this, file));
            }
          }
          break;
        case 1003: // 取得裁剪后的图片
          if (resultCode == RESULT_OK) {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "cutcamera.png");
            // The cropped file is shown at once, before the upload has finished or failed.
            ImageLoader.loadImageFromFile(this, file, binding.avatarView, ImageLoader.createSkipMemoryOptions());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // Receivers registered locally for this action get the new image path in the
            // "icon_path" extra.
            Intent update = new Intent("com.pelveno.editor.local_broadcast");
            update.putExtra("icon_path", file.getPath());
            localBroadcastManager.sendBroadcast(update);
            String userId = UserSession.getInstance().getAccountEmail();
            // The upload runs in the background; if it fails only a toast appears and the avatar
            // already shown stays.
            TaskRunner.execute(new AvatarUploadTask(userId, file), new Void[0]);
          }
          break;
        default:
          break;
      }
    } catch (IllegalArgumentException iae) {
      ToastUtil.showShort(this, "image file is not exist!");
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 10001:
        // Both requested permissions must be granted; fewer than two results, as when the request
        // is cancelled, skips taking the photo.
        if (grantResults.length > 1 &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          model.takePhoto();
        }
        break;
      default:
    }
  }

  @Override
  protected void setBindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_layout);
    setupToolBar(binding.toolbar, true);
    binding.toolbar.setOnLeftButtonClickListener(view -> finish());
    binding.toolbar.setOnRightButtonTextClickListener(view -> navigateToClearUser());
  }

  private void navigateToClearUser() {
    // Logs the delete event before routing to the clear-user screen by its ARouter path.
    EventLogger.logEventWithResource("Center", "profile", R.string.als_homepage_delete);
    ARouter.getInstance().build("/login/ClearUserActivity").navigation();
  }

  /**
   * Runs on the AvatarUploadTask worker thread with blocking network calls. Each step returns
   * false on an empty body or an unsuccessful upload, and true only when the second call answers
   * "ok". Example: an empty first body returns false at once; an unsuccessful upload returns false
   * without the second call.
   */
  private boolean uploadAvatar(String user, File file) throws JSONException {
    String imageInfoString = requestSignedUrl(user);
    if (TextUtils.isEmpty(imageInfoString)) {
      return false;
    }
    ImageUploadRequest request = ImageUploadRequest.fromJsonObject(imageInfoString);
    ImageUploader putObject = new ImageUploader();
    Response response = putObject.upload(request, file, null);
    if (response != null && response.isSuccessful()) {
      String imageResult = requestUploadUrl(user, request.key);
      if (TextUtils.isEmpty(imageResult)) {
        return false;
      }
      JsonParser jsonResult = new JsonParser();
      // Reads the "result" string of the response object; a malformed body throws
      // JsonParseException, which doInBackground catches.
      String result = jsonResult.parse(imageResult).getAsJsonObject().get("result").getAsString();
      if (result.equals("ok")) {
        UserInfoItem userInfoItem = UserInfoRepository.getInstance().fetchUser(UserSession.getInstance().getAccountEmail());
        // The refreshed picture URL becomes the session header URL, which ReSignPDFActivity reads
        // to show the avatar.
        UserSession.getInstance().setHeaderUrl(userInfoItem.getPic());
        UserInfoRepository.getInstance().saveUserAsync(userInfoItem, new UserInfoSaveCallback(this));
        return true;
      }
    }
    return false;
  }

  private String requestSignedUrl(String userId) {
    final String url = String.format("", "", userId, "");
    HttpPostRequest httpRequest = (HttpPostRequest) HttpRequestFactory.newPostRequest();
    httpRequest.url(url);
    // Headers are signed over the URL alone, since this request sets no body.
    httpRequest.setHeaders(CloudPaths.buildSignedHeaders(url, null));
    return httpRequest.execute().getBody();
  }

  private String requestUploadUrl(String userId, String key) {
    final String url = String.format(
        "%s%s%s", "", userId, "");

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("userid", userId);
    // Fixed geometry of 250 by 250 at x 0, y 0 is sent together with the storage key from the
    // upload request.
    jsonObject.addProperty("height", 250);
    jsonObject.addProperty("width", 250);
    jsonObject.addProperty("x", 0);
    jsonObject.addProperty("y", 0);
    jsonObject.addProperty("key", key);
    HttpFormRequest httpRequest = HttpRequestFactory.newPostRequest();
    httpRequest.url(url);
    // The signature is computed over the same JSON text that is sent as the body.
    httpRequest.setHeaders(CloudPaths.buildSignedHeaders(url, jsonObject.toString()));
    httpRequest.mediaType(HttpRequestFactory.JSON_MEDIA_TYPE);
    httpRequest.body(jsonObject.toString());
    return httpRequest.execute().getBody();
  }

  /**
   * Inner class, so it holds the activity and calls uploadAvatar, the progress display and
   * getResources on it.
   */
  class AvatarUploadTask extends AsyncTask<Void, Void, Boolean> {

    private String userId;
    private File file;

    public AvatarUploadTask(String userId, File file) {
      this.userId = userId;
      this.file = file;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      try {
        return uploadAvatar(userId, file);
      } catch (JSONException | JsonParseException e) {
        e.printStackTrace();
      }
      return false;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Progress is shown on the main thread before the upload starts and dismissed in
      // onPostExecute whatever the outcome.
      showLoadProgress(false);
    }

    @Override
    protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      dismissLoadProgress();
      // Only a failure gets a toast; a success shows through the avatar that was already loaded.
      if (!success) {
        ToastUtil.showShort(UserInfoActivity.this,
            getResources().getString(R.string.home_account_upload_failed));
      }
    }
  }
}
