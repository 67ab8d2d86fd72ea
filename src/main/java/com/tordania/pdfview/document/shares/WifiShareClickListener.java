/*
 * Sends the activity's file to the Wi-Fi share screen. It reports the share source, routes to the
 * Wi-Fi send activity with the path, then schedules a refresh and records the quick-share source.
 */
package com.tordania.pdfview.document.shares;

import android.view.View;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.ui.activity.RouteBuilder;

import java.util.ArrayList;

class WifiShareClickListener extends SafeClickListener
{
  final ShareActionActivity activity;

  WifiShareClickListener(ShareActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onViewClick(View v) {
    this.activity.reportWifiShareSource();
    String fileFullPath = this.activity.file.getPath();
    ArrayList<String> filePaths = new ArrayList<>();
    filePaths.add(fileFullPath);
    // The path is passed as a string list under EXTRA_FILE_PATHS that holds only this file.
    RouteBuilder routeBuilder = RouteBuilder.build("/wifi/wifiShare/WifiSendActivity");
    routeBuilder.putStringList("EXTRA_FILE_PATHS", filePaths);
    routeBuilder.navigate();
    this.activity.scheduleRefresh();
    EventTracker.getInstance().onQuickShareSource("path|share");
  }
}
