package com.tordania.pdfview.share.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class FileOpener {

    /**
     * Opens the file in the PDF reader and sends a local broadcast with its path.
     *
     * @param filePath The absolute path of the file to be opened
     */
    @SuppressWarnings("WrongConstant")
    public static void navigateToReader(Context activityContext, String filePath){

        // The path is passed on unchanged, even when it is null. The navigation call comes before
        // the broadcast below, which carries the same path under the same FILEPATH key.
        ARouter.getInstance().build("/reader/PDFReader")
                .withString("FILEPATH",filePath)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activityContext);

        // Only receivers registered with LocalBroadcastManager in this process get this broadcast.
        LocalBroadcastManager.getInstance(activityContext).sendBroadcast(new Intent()
                .setAction("local_broadcast_cloud_download_file_key")
                .putExtra("FILEPATH", filePath));
    }
}
