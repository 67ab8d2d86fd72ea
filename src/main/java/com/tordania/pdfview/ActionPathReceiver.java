/*
 * Listens for the local broadcast "local_broadcast_action_path" and passes the path carried in the
 * intent to DocumentActionHelper.recordRecentPath, unless the path is missing or empty.
 * MainActivity creates this receiver, registers it with LocalBroadcastManager in initView and
 * unregisters it in onDestroy.
 */
package com.tordania.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.util.Preconditions;

class ActionPathReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ActionPathReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Preconditions.checkNotNull(action);
        // The extra is read under the same key as the action string, so a sender must put the path
        // under that exact name.
        if (action.equals("local_broadcast_action_path")) {
            String actionPath = intent.getStringExtra("local_broadcast_action_path");
            if (!TextUtils.isEmpty(actionPath)) {
                DocumentActionHelper.recordRecentPath(actionPath);
            }
        }
    }
}
