/*
 * Menu click that sends the dialog's file to the Wi-Fi send screen as a one-item path list under
 * EXTRA_FILE_PATHS, then asks the dialog to refresh and tracks the share source.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.view.View;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.ui.activity.RouteBuilder;

import java.util.ArrayList;

class WifiShareClickListener extends SafeClickListener {
    final ShareDialogActivity activity;

    WifiShareClickListener(ShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        String path = activity.file.getPath();
        // A list is built even for one file because the route takes a string list extra.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        RouteBuilder builder = activity.build("/wifi/wifiShare/WifiSendActivity");
        builder.putStringList("EXTRA_FILE_PATHS", paths);
        builder.navigate();
        activity.scheduleRefresh();
        EventTracker.getInstance().onQuickShareSource("path|share");

    }
}
