/*
 * Handles the local broadcast "local_broadcast_estimate_compress_key" by reading a file path from
 * the "FILEPATH" extra and adding it to the recent-files list via DocumentActionHelper.addRecent.
 * MainActivity registers it in initView and unregisters it in onDestroy.
 */
package com.tordania.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.util.Preconditions;

import java.io.File;

class EstimateCompressReceiver extends BroadcastReceiver {
    final MainActivity activity;

    EstimateCompressReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Preconditions.checkNotNull(action);
        if (action.equals("local_broadcast_estimate_compress_key")) {
            String filePath = intent.getStringExtra("FILEPATH");
            if (!TextUtils.isEmpty(filePath)) {
                // As with cloud downloads, the id is the path's hashCode and the display name is
                // the file name, so "/x/y/report.pdf" is shown as "report.pdf".
                DocumentActionHelper.addRecent(filePath.hashCode(), new File(filePath).getName(), filePath);
            }
        }
    }
}
