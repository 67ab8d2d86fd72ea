/*
 * Handles the local broadcast "local_broadcast_cloud_download_file_key" by reading a file path
 * from the "FILEPATH" extra and adding it to the recent-files list through
 * DocumentActionHelper.addRecent. MainActivity registers it in initView and unregisters it in
 * onDestroy.
 */
package com.tordania.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.util.Preconditions;

import java.io.File;

class CloudDownloadReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CloudDownloadReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Preconditions.checkNotNull(action);
        if (action.equals("local_broadcast_cloud_download_file_key")) {
            String filePath = intent.getStringExtra("FILEPATH");
            if (!TextUtils.isEmpty(filePath)) {
                // The recent entry's id is the path's String hashCode and its name is the last
                // path segment, so "/sdcard/a/b.pdf" gives the name "b.pdf". The same path always
                // yields the same id.
                DocumentActionHelper.addRecent(filePath.hashCode(), new File(filePath).getName(), filePath);
            }
        }
    }
}
