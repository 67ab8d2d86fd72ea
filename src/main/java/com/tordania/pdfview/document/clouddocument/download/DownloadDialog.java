/*
 * Activity, shown as a dialog, that downloads one cloud file into a local folder and reports back
 * through its result. The intent's sid picks the source. OneDrive and any other sid (a CloudFile)
 * go through DownloadManager with a DownLoadObserver whose onNext updates the progress bar. Google
 * Drive instead streams into a cache temp file on a worker thread and returns through
 * DownloadGoogleCallback. Success sets RESULT_OK, or opens the reader for a local CloudFile, and
 * then finishes. Failure deletes the partial file and finishes, and onDestroy cancels the transfer
 * through DownloadManager.
 */
package com.tordania.pdfview.document.clouddocument.download;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.DownloadDialogBinding;
import com.tordania.pdfview.document.clouddocument.download.downloadUtils.DownloadManagerInfo;
import com.tordania.pdfview.document.clouddocument.task.WpsDownloadUrlTask;
import com.tordania.pdfview.document.clouddocument.uploadAws.CloudFileItem;
import com.tordania.pdfview.document.clouddocument.uploadAws.GoogleDriveFileInfo;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.cloud.TaskRunner;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.pdffiles.bfs.GoogleAuthManager;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.NetworkUtils;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;

@Route(path = "/document/cloud/DownloadDialog")
public class DownloadDialog extends BaseActivity {
    private DownloadDialogBinding mLayoutBinding;
    static String TAG = "DownloadDialog";
    /**
     * Target folder for the download, taken from the FILEPATH extra.
     */
    private String mLocalPath;
    /**
     * Read only on the CloudFile branch: when true, completion opens the reader instead of
     * returning a result.
     */
    private boolean isLocalFile;
    /**
     * Only the item matching sid is set; the other two stay null, which stopDownLoad checks before
     * cancelling.
     */
    private CloudFileItem mOneDriveItem;
    private CloudFile cloudFileItem;
    private GoogleDriveFileInfo mGoogleDriveItem;

    /**
     * Source selector from the intent: "oneDrive", "googleDrive", or anything else for the
     * CloudFile path. It is compared with sid.equals, so the extra has to be present.
     */
    private String sid;

    @Override
    protected void setBindLayout() {

        mLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_download_dialog);
        Intent intent = this.getIntent();
        sid = intent.getStringExtra("sid");
        mLocalPath = intent.getStringExtra("FILEPATH");
        isLocalFile = intent.getBooleanExtra("localFile", false);
        // The item sits in a nested bundle under the key "cloudFile". OneDrive and CloudFile items
        // are read as Serializable, the Google Drive one as Parcelable.
        Bundle bundle = intent.getBundleExtra("cloudFile");

        if (sid.equals("oneDrive")) {
            mOneDriveItem = (CloudFileItem) bundle.getSerializable("cloudFile");
            downLoadOneDrive(mOneDriveItem);
        } else if (sid.equals("googleDrive")) {
            mGoogleDriveItem = bundle.getParcelable("cloudFile");
            downLoadGoogleDrive(mGoogleDriveItem);
        } else {
            cloudFileItem = (CloudFile) bundle.getSerializable("cloudFile");

            // The download URL is not known yet. The task resolves it from a path built from
            // groupId and id; for example, 7 and 42 give "7/files/42/download".
            String taskUrl = "" + cloudFileItem.groupId + "/files/" + cloudFileItem.id + "/download";
            WpsDownloadUrlTask downloadUrlTask = new WpsDownloadUrlTask(taskUrl, sid, url -> {
                // A null or empty URL ends the dialog with the failure toast, and nothing is
                // downloaded.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showLong(this, R.string.public_download_fail);
                    finish();
                    return;
                }
                cloudFileItem.setDownloadUrl(url);
                downLoadWPSCloud(cloudFileItem);
            });
            // Runs the URL lookup; the lambda above then starts the actual download.
            TaskRunner.execute(downloadUrlTask, new Void[0]);
        }
        // Cancel shows the failure message and finishes; the transfer itself is cancelled
        // afterwards by onDestroy through stopDownLoad.
        mLayoutBinding.cancel.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onViewClick(View v) {
                Logger.log(TAG, " 取消下载");
                ToastUtil.showLong(getApplication(), getApplication().getResources().getString(R.string.public_download_fail));
                finish();
            }
        });

        // Taps outside the dialog do not close it, so only cancel, success or failure end it.
        setFinishOnTouchOutside(false);

    }

    /**
     * Downloads a OneDrive file into mLocalPath. Each onNext moves the progress bar, and
     * onComplete always passes false for isLocalFile, so this path only ever returns a result.
     */
    private void downLoadOneDrive(CloudFileItem mCloudFile) {

        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.downloadOneDrive(this, mCloudFile, sid, mLocalPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                downloadWPSAndOneDriveComplete(downloadInfo, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventLogger.logEvent("cloud", "download_error", getString(R.string.als_wps_cloud_one_drive));
                Logger.log(TAG, " 下载失败 e=" + e);
                // If onNext never fired, downloadInfo is still null and there is no file to delete.
                // The partial file is named "<name>.download" inside the local path.
                downloadError(downloadInfo == null ? null : new File(mLocalPath, downloadInfo.getFileName() + ".download"));
            }

            @Override
            public void onNext(DownloadManagerInfo downloadInfo) {
                super.onNext(downloadInfo);
                showWPSAndOneDriveProgress(downloadInfo);
            }
        });
    }

    /**
     * Same flow for a CloudFile whose download URL was just resolved. Here isLocalFile decides
     * between opening the reader and returning a result.
     */
    private void downLoadWPSCloud(CloudFile mWPSCloudFileInfo) {

        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.downloadWPSCloud(this, mWPSCloudFileInfo, sid, mLocalPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                downloadWPSAndOneDriveComplete(downloadInfo, isLocalFile);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventLogger.logEvent("cloud", "download_error", getString(R.string.als_wps_cloud_wps_cloud));
                Logger.log("DownloadDialog", " 下载失败 e=" + e);
                downloadError(downloadInfo == null ? null : new File(mLocalPath, downloadInfo.getFileName() + ".download"));
            }

            @Override
            public void onNext(DownloadManagerInfo downloadInfo) {
                super.onNext(downloadInfo);
                showWPSAndOneDriveProgress(downloadInfo);
            }
        });
    }



    /**
     * Drive writes the content into a temp file on a worker thread; the callback then moves it
     * into the download folder, or deletes it on failure.
     */
    private void downLoadGoogleDrive(final GoogleDriveFileInfo fileInfo) {
        // The temp name is the hex hashCode of the file id plus ".download"; a hash of 255 gives
        // "ff.download". Equal ids therefore share one temp file.
        final File tempFile = new File(getCacheDir(), Integer.toHexString(fileInfo.getFileId().hashCode()) + ".download");
        final DownloadGoogleCallback callback = new DownloadGoogleCallback(this, tempFile, mLocalPath);
        // The Drive call blocks, so it runs on its own thread. Both outcomes are posted back
        // through TaskExecutor before they touch the dialog.
        new Thread(() -> {
            try (java.io.OutputStream out = new java.io.FileOutputStream(tempFile)) {
                GoogleAuthManager.getInstance().getDrive().files().get(fileInfo.getFileId()).executeMediaAndDownloadTo(out);
                TaskExecutor.getInstance().post(callback::onDownloadComplete);
            } catch (Exception e) {
                TaskExecutor.getInstance().post(() -> callback.onError(e));
            }
        }).start();
    }

    public void cancelDownload() {

    }

    /**
     * Package-private so DownloadGoogleCallback can call it. A null tempFile skips the delete, and
     * the dialog finishes with no result set.
     */
    final void downloadError(File tempFile) {
        NetworkUtils.handleError(getApplication(), true);
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        finish();
    }

    /**
     * Called once the Google Drive temp file is complete. It logs the elapsed whole seconds and
     * size (a start 12,700 ms ago gives 12), then moves the file into localPath under the Drive
     * file name.
     */
    final void downloadGoogleComplete(File file, String localPath) {
        long time = (System.currentTimeMillis() - mGoogleDriveItem.getStartTime()) / 1000;
        EventLogger.logEvent("cloud", "download_time", "" + time + ";" + mGoogleDriveItem.getFileSize());
        File newPath = new File(localPath, mGoogleDriveItem.getFileName());
        // The result is set only if the move succeeds. A failed move still finishes, but with
        // no result set.
        boolean isRenamed;
        try {
            isRenamed = FileCopier.moveFile(file, newPath);
        } catch (IOException e) {
            isRenamed = false;
        }
        if (isRenamed) {
            Intent intent = new Intent();
            intent.putExtra("DownloadedGoogleFilePath", newPath.getAbsolutePath());
            intent.putExtra("closed", false);
            this.setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * A null downloadInfo (no onNext ever arrived) leaves the dialog open with no result.
     * Otherwise it logs the time and size like the Google path, then finishes.
     */
    private void downloadWPSAndOneDriveComplete(DownloadManagerInfo downloadInfo, boolean isLocalFile) {

        if (downloadInfo != null) {
            long time = (System.currentTimeMillis() - downloadInfo.getStartTime()) / 1000;
            EventLogger.logEvent("cloud", "download_time", "" + time + ";" + downloadInfo.getFileSize());
            if (isLocalFile) {
                // The path is joined by plain concatenation with no separator added, so mLocalPath
                // has to end with one.
                DocumentActionHelper.startReader(mLocalPath + cloudFileItem.fname, this);
            } else {
                Intent intent = new Intent();
                intent.putExtra("closed", false);
                this.setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Converts a byte count to KB and a percent. With a 2,048,000-byte file and 512,000 bytes
     * read, it shows 500 KB of 2000 KB and 25. The view update is posted through TaskExecutor with
     * a 5 ms delay.
     */
    private void showGoogleProgress(final long currentBytes){
        long totalByte=mGoogleDriveItem.getFileSize()/1024;
        int currentByte=(int) currentBytes/1024;
        // files under 1 KB have a total of 0 KB
        int progress = totalByte > 0 ? (int)(currentByte*100/totalByte) : 0;
        TaskExecutor.getInstance().postDelayed(() -> {
            mLayoutBinding.progress.setMax(100);
            mLayoutBinding.progress.setProgress(progress);
            mLayoutBinding.loadingSize.setText((currentByte)+" KB/" + totalByte +"KB");
        }, 5);
    }

    /**
     * Same KB and percent math for DownloadManager updates, applied directly in the observer
     * callback. For example, 1,024,000 of 4,096,000 bytes shows "1000KB/4000KB" and 25.
     */
    private void showWPSAndOneDriveProgress(DownloadManagerInfo downloadInfo) {
        mLayoutBinding.progress.setMax(100);
        int totalByte = (int) (downloadInfo.getFileSize()) / 1024;
        int currentByte = (int) (downloadInfo.getProgress()) / 1024;
        // files under 1 KB have a total of 0 KB
        int progress = totalByte > 0 ? currentByte * 100 / totalByte : 0;
        mLayoutBinding.progress.setProgress(progress);
        String value_dl = String.format("%dKB/%dKB", currentByte, totalByte);
        mLayoutBinding.loadingSize.setText(value_dl);
    }


    @Override
    protected void initView() {

    }

    /**
     * OneDrive and CloudFile transfers are cancelled by their download URL through
     * DownloadManager. The Google Drive branch calls cancelDownload.
     */
    private void stopDownLoad() {
        if (sid.equals("oneDrive")) {
            if (mOneDriveItem != null) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                downloadManager.cancel(mOneDriveItem.getDownLoadUrl());
            }
        } else if (sid.equals("googleDrive")) {
            if (mGoogleDriveItem != null) {
                cancelDownload();
            }
        } else {
            if (cloudFileItem != null) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                downloadManager.cancel(cloudFileItem.getDownloadUrl());
            }
        }

    }

    /**
     * stopDownLoad runs on every destroy, including after success or failure, so a finished
     * download's URL is also passed to cancel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDownLoad();
    }
}
