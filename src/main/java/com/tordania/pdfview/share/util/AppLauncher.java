/*
 * Starts another app's launcher activity by package name. openAppWithCallback asks the package
 * manager, through queryLauncherApps, for that package's MAIN/LAUNCHER activities and picks one of
 * three paths. With none, it opens a VIEW intent for the fallback URL. With exactly one, it starts
 * it directly. With several, it shows a RecommendDialog and hands the user's choice to
 * AppSelectionHandler. buildLaunchIntent serves both the direct path and the dialog path, so the
 * target activity gets the same extras either way.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

import java.util.LinkedList;
import java.util.List;

public class AppLauncher {
    /**
     * Also used as the log tag by UpdateFailureHandler.
     */
    static final String TAG;

    public interface AppOpenedListener {
        void onAppOpened(String packageName);
    }

    public interface ConfigListener {
        void onConfigLoaded(AppConfig appConfig);
    }

    public static class AppConfig {
        public boolean dismissed;
        public boolean enabled;
        public boolean rated;
    }

    static {
        TAG = "V";
    }

    /**
     * The intent names an exact package and class, so no chooser is involved. The file path is put
     * in twice: under a key equal to the target package name and under "file_path". "launch_from"
     * carries this app's own package name, and "source" carries the caller's data string.
     */
    static Intent buildLaunchIntent(Context ctx, AppInfo appInfo, String filePath, String source) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(appInfo.getPackageName(), appInfo.getClassName()));
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Required when starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(appInfo.getPackageName(), filePath);
        intent.putExtra("file_path", filePath);
        intent.putExtra("launch_from", ctx.getPackageName());
        intent.putExtra("source", source);
        return intent;
    }

    /**
     * setPackage limits the query to activities of packageName, so a package that is not installed
     * gives an empty list. Each ResolveInfo becomes an AppInfo with its label, package and class
     * name. The application instance's package manager is used, not a caller's context.
     */
    private static List<AppInfo> queryLauncherApps(String packageName) {
        List<AppInfo> apps = new LinkedList<>();
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(packageName);
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
            AppInfo info = new AppInfo();
            info.setLabel(resolveInfo.loadLabel(pm).toString());
            info.setPackageName(resolveInfo.activityInfo.packageName);
            info.setClassName(resolveInfo.activityInfo.name);
            info.setResolveInfo(resolveInfo);
            apps.add(info);
        }
        return apps;
    }

    /**
     * Returns the package manager's default launch intent, which is null when the package has no
     * launchable activity.
     */
    static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static void openApp(String packageName, Activity appOperator, String fallbackUrl, String fileUrl, String data) {
        openAppWithCallback(packageName, appOperator, fallbackUrl, fileUrl, data, null);
    }

    /**
     * Example: a package with two launcher activities gets the dialog, and the callback fires only
     * once the user picks one. On the fallback path the callback is never called.
     */
    public static void openAppWithCallback(String packageName, Activity appOperator, String fallbackUrl, String fileUrl, String data, AppOpenedListener callback) {
        List<AppInfo> launchers = queryLauncherApps(packageName);
        if (launchers.isEmpty()) {
            appOperator.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl)));
        } else if (launchers.size() == 1) {
            appOperator.startActivity(buildLaunchIntent(appOperator, launchers.get(0), fileUrl, data));
            if (callback != null) {
                callback.onAppOpened(packageName);
            }
        } else {
            RecommendDialog recommendDialog = new RecommendDialog(appOperator, launchers);
            recommendDialog.setOnAppSelectedListener(new AppSelectionHandler(fileUrl, appOperator, packageName, data, callback));
            recommendDialog.show();
        }
    }

    public static void applyConfig(Activity activity, final ConfigListener callback) {
    }
}
