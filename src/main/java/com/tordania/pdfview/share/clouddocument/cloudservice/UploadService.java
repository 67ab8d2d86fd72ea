/*
 * Android service that reads a PDF path and destination ids from each start intent and passes the
 * file to every cloud uploader whose id is present and whose client or session is available. The
 * branches are independent, so one intent naming several destinations starts several uploads of
 * the same file. All uploads report to the single UploadServiceCallback, which calls back into
 * this service to update one notification per notification id and to delete or rename the local
 * file. The saveAs flag and pdfFileName are instance fields that each start command overwrites, so
 * callbacks read the values from the latest intent.
 */
package com.tordania.pdfview.share.clouddocument.cloudservice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.OneDriveClient;
import com.dropbox.core.v2.DbxClientV2;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.notification.NotificationHelper;
import com.tordania.pdfview.share.notification.NotificationHelper.NotificationConfig;
import com.tordania.pdfview.share.pdffiles.bfs.BoxClientHolder;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.pdffiles.cvd.CloudUploader;
import com.tordania.pdfview.share.pdffiles.cvd.callback.DropboxUploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.GoogleDriveUploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.OneDriveUploadCallbackAdapter;
import com.tordania.pdfview.share.pdffiles.cvd.callback.UploadCallback;
import com.tordania.pdfview.share.pdffiles.cvd.callback.WpsUploadCallback;

import java.io.File;

public class UploadService extends Service {
    /**
     * Size in bytes of the file from the latest start command; File.length gives 0 for a missing
     * file.
     */
    long pdfFileLength;
    private File pdfFile;
    private String pdfFileName;
    /**
     * Gates the begin broadcast, the delete after success and the rename after failure.
     */
    private boolean saveAs;
    /**
     * Shared by every uploader started from this service, so all results come back through the
     * same object.
     */
    private UploadCallback uploadCallback = new UploadServiceCallback(this);

    public UploadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only as a started service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no upload and changes no field.
        if (intent != null) {
            String path = intent.getStringExtra("pdf_file_path");
            saveAs = intent.getBooleanExtra("file_save_as_extra", false);
            pdfFileName = intent.getStringExtra("pdf_file_name");
            // The pdf_file_path extra must be present, because the File constructor throws on a
            // null path.
            pdfFile = new File(path);
            pdfFileLength = pdfFile.length();
            String oneDriveId = intent.getStringExtra("one_drive_id");
            String googleDriveId = intent.getStringExtra("google_drive_id");
            // Both WPS ids default to 0 when absent, which fails the group-id check below and
            // skips the WPS upload.
            long wpsGroupId = intent.getLongExtra("wps_group_id", 0);
            long wpsParentId = intent.getLongExtra("wps_parent_id", 0);
            String dropboxId = intent.getStringExtra("dropbox_upload");

            // Sent before any upload starts, and only for save-as requests.
            if (saveAs) {
                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("local_broadcast_save_cloud_file_begin_key"));
            }

            // The WPS upload needs a positive group id and a parent id other than -1; for example
            // group 5 with parent 0 uploads, while parent -1 skips. Without a stored session id
            // the branch also does nothing and reports nothing.
            if (wpsGroupId > 0 && wpsParentId != -1) {
                String wpsSid = UserSession.getInstance().getWpsSid();
                if (!TextUtils.isEmpty(wpsSid)) {
                    CloudUploader.uploadToS3(pdfFile, wpsGroupId, wpsParentId, wpsSid, pdfFileName,
                        new WpsUploadCallback(pdfFile.length(), uploadCallback));
                }
            }

            // Runs only with a non-empty OneDrive id and a held session; the cast requires the
            // session to be a OneDriveClient instance, or it throws ClassCastException.
            if (!TextUtils.isEmpty(oneDriveId)) {
                IOneDriveClient session = OneDriveSessionHolder.getInstance().getSession();
                if (session != null) {
                    CloudUploader.uploadToOneDrive(oneDriveId, (OneDriveClient) session, pdfFile, pdfFileName,
                        new OneDriveUploadCallbackAdapter(uploadCallback));
                }
            }


            // Google Drive needs both a target id and a signed-in account; otherwise the branch is
            // skipped without feedback.
            if (!TextUtils.isEmpty(googleDriveId) && GoogleAuthManager.getInstance().isSignedIn()) {
                CloudUploader.uploadToDrive(pdfFile, GoogleAuthManager.getInstance().getDrive(), googleDriveId,
                    pdfFileName, new GoogleDriveUploadCallback(pdfFile.length(), uploadCallback));
            }

            if (!TextUtils.isEmpty(dropboxId)) {
                // The id "0" is swapped for an empty string before it is passed on; any other id
                // is passed unchanged.
                if (dropboxId.equals("0")) {
                    dropboxId = "";
                }
                /**
                 *拿到box的client
                 */
                DbxClientV2 clint = BoxClientHolder.getClient();
                // No client means no Dropbox upload and no callback.
                if (clint != null) {
                    CloudUploader.uploadToBox(clint, dropboxId, pdfFile, pdfFileName,
                        new DropboxUploadCallback(pdfFile.length(), uploadCallback));
                }
            }
        }
        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    /**
     * On the first report for an id, this builds and shows an ongoing, non-auto-cancel
     * notification with the success title and the path. When a config already exists, it updates
     * the title, text and a full 100/100 bar, then cancels that id, so the notification is removed
     * rather than shown with the new values.
     */
    final void notifyUploadSuccess(String filePath, int notificationId) {

        if (!NotificationHelper.getInstance().hasConfig(
            notificationId)) {
            NotificationConfig config = NotificationHelper.getInstance()
                .configFor(notificationId);
            config.setTitle(getString(R.string.public_auth_upload_wps_cloud_file_success));
            config.setText(filePath);
            config.setIcon(R.drawable.public_pdf_log);
            config.setOngoing(true);
            config.setAutoCancel(false);
            NotificationHelper.getInstance().show(config);
        } else {
            NotificationConfig config = NotificationHelper.getInstance()
                .configFor(notificationId);
            config.setTitle(getString(R.string.public_auth_upload_wps_cloud_file_success));
            config.setText(filePath);
            config.setProgress(true, 100, 100);
            NotificationHelper.getInstance().cancel(notificationId);
        }
    }

    /**
     * The first report for an id shows an ongoing notification titled as uploading, with a bar at
     * progress/100. For example, a first report of 10 shows 10/100. Later reports set the new
     * value on the stored config and then cancel that id.
     */
    void notifyUploadProgress(int progress, int notificationId) {

        if (!NotificationHelper.getInstance().hasConfig(
            notificationId)) {
            NotificationConfig config = NotificationHelper.getInstance()
                .configFor(notificationId);
            config.setTitle(getString(R.string.public_upload_file_notify_title_uploading));
            config.setText(pdfFileName);
            config.setIcon(R.drawable.public_pdf_log);
            config.setOngoing(true);
            config.setAutoCancel(false);
            config.setProgress(true, progress, 100);
            NotificationHelper.getInstance().show(config);
        } else {
            NotificationHelper.getInstance().configFor(notificationId)
                .setProgress(true, progress, 100);
            NotificationHelper.getInstance().cancel(notificationId);
        }
    }

    /**
     * Deletes the file only for save-as uploads, and only when it still exists; the boolean from
     * delete is ignored.
     */
    final void deleteLocalFile(String localPath) {
        File tempFile = new File(localPath);
        /**
         *删除保存的上传文件
         */
        if (saveAs && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Uses the same create-or-cancel pattern as notifyUploadSuccess, but with the failure title
     * and without a progress bar.
     */
    void notifyUploadFailure(String filePath, int notificationId) {

        if (!NotificationHelper.getInstance().hasConfig(
            notificationId)) {
            NotificationConfig config = NotificationHelper.getInstance()
                .configFor(notificationId);
            config.setTitle(getString(R.string.public_auth_upload_wps_cloud_file_fail));
            config.setText(filePath);
            config.setIcon(R.drawable.public_pdf_log);
            config.setOngoing(true);
            config.setAutoCancel(false);
            NotificationHelper.getInstance().show(config);
        } else {
            NotificationConfig config = NotificationHelper.getInstance()
                .configFor(notificationId);
            config.setTitle(getString(R.string.public_auth_upload_wps_cloud_file_fail));
            config.setText(filePath);
            NotificationHelper.getInstance().cancel(notificationId);
        }

    }

    /**
     * 上传失败保存到本地的文件名字加上.pdf
     *
     * @param localPath 文件localPath
     */
    final void renameToPdf(String localPath) {
        File tempFile = new File(localPath);
        if (saveAs && tempFile.exists()) {
            String fileName = tempFile.getName();
            // Keeps the file in its folder and appends the suffix to the whole name, so "abc.tmp"
            // becomes "abc.tmp.pdf". The result of renameTo is ignored.
            tempFile.renameTo(new File(tempFile.getParent(), fileName + ".pdf"));
        }
    }
}
