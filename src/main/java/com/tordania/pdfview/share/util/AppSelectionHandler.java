/*
 * Receives the app the user picked in the RecommendDialog opened by
 * AppLauncher.openAppWithCallback and starts it. The file path, package name, source and callback
 * it uses are captured when the dialog is built.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

final class AppSelectionHandler implements RecommendDialog.RecommendDialogListener {
    final Activity activity;
    final AppLauncher.AppOpenedListener callback;
    final String filePath;
    final String packageName;
    final String source;

    AppSelectionHandler(String filePath, Activity activity, String packageName, String source, AppLauncher.AppOpenedListener appOpenedListener) {
        this.filePath = filePath;
        this.activity = activity;
        this.packageName = packageName;
        this.source = source;
        this.callback = appOpenedListener;
    }

    @Override
    public void onAppSelected(AppInfo appInfo) {
        // With no file path, the package's default launch intent is started instead of the picked
        // activity. The callback is not called on this path.
        if (TextUtils.isEmpty(this.filePath)) {
            this.activity.startActivity(AppLauncher.getLaunchIntent(this.activity, this.packageName));
            return;
        }
        // Builds the intent the same way as the single-launcher path in AppLauncher, so the target
        // sees identical extras.
        this.activity.startActivity(AppLauncher.buildLaunchIntent(this.activity, appInfo, this.filePath, this.source));
        if (this.callback != null) {
            this.callback.onAppOpened(this.packageName);
        }
    }
}
