/*
 * Decides whether a cloud file can be opened from its local copy or must be downloaded.
 * openOrDownloadFile loads a JSON record kept in UserSession under the local file path and
 * compares it with the local file, then compares SHA values and modification times. When a
 * download is needed and the network is available, it routes to the
 * "/document/cloud/DownloadDialog" screen with the sid, directory and file, using request code 1.
 */
package com.tordania.pdfview.document.clouddocument.download;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.util.FileHashUtils;
import com.tordania.pdfview.share.util.NetworkUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.IOException;

public class WPSCloudDownloadFactory {

    /**
     * Volatile so the double-checked locking in getInstance never returns a partly built instance.
     */
    private static volatile WPSCloudDownloadFactory sInstance = null;

    public void openOrDownloadFile(Activity activity, String filePath, CloudFile cloudFile, DownloadFileCallback downloadFileCallback) {
        File dirs = new File(filePath);
        if (!dirs.isDirectory() || !dirs.exists()) {
            dirs.mkdirs();
        }
        File file = new File(dirs, cloudFile.fname);
        //获取本地缓存记录的打开或下载的云文件信息
        String serializedCloudFile = UserSession.getInstance().getAccountString(file.getPath());
        CloudFile localCloudFile = CloudFile.getCloudFileFromJson(serializedCloudFile);

        // A download is needed when the name resolves outside the directory, the file is missing,
        // no record is cached, or the cached groupId or parentId differs from the server's.
        if (!isInsideDir(dirs, file) || !file.exists() || null == localCloudFile
                || cloudFile.groupId != localCloudFile.groupId || cloudFile.parentId != localCloudFile.parentId) {
            getDownloadUrl(activity, filePath, cloudFile);
        } else {
            //本地文件存在 比较文件hash值
            String localFileHash = FileHashUtils.getFileSha(file);
            if (TextUtils.equals(localFileHash, cloudFile.fSha)) {
                downloadFileCallback.openOrToolFile(file.getAbsolutePath());
            } else {
                //文件hash值不一致  比较修改时间
                long seconds = cloudFile.mTime - (file.lastModified() / 1000);
                if (seconds > 0) {
                    getDownloadUrl(activity, filePath, cloudFile);
                } else {
                    downloadFileCallback.openOrToolFile(file.getAbsolutePath());
                }
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = new File(dir, ".").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            // An unresolvable path counts as outside the directory, so openOrDownloadFile takes
            // the download route.
            return false;
        }
    }

    public static WPSCloudDownloadFactory getInstance() {

        if (sInstance == null) {
            synchronized (WPSCloudDownloadFactory.class) {
                if (sInstance == null) {
                    sInstance = new WPSCloudDownloadFactory();
                }
            }
        }

        return sInstance;
    }

    private void getDownloadUrl(Activity activity, String filePath, CloudFile cloudFile) {
        // With no network it returns without calling the callback, so nothing is opened.
        if (!NetworkUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        downLoad(activity, filePath, cloudFile);
    }

    private void downLoad(Activity activity, String filePath, CloudFile cloudFile) {
        String sid = UserSession.getInstance().getWpsSid();
        // The start time is later copied into DownloadManagerInfo by
        // DownloadManager.createDownInfo.
        cloudFile.setStartTime(System.currentTimeMillis());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("cloudFile", cloudFile);
        ARouter.getInstance().build("/document/cloud/DownloadDialog").withString("sid", sid)
                .withString("FILEPATH", filePath)
                .withBundle("cloudFile", mBundle).navigation(activity, 1);

    }
}
