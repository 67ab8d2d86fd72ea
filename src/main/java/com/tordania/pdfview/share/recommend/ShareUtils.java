/*
 * Helpers for sharing a fixed text through other apps. getShareTargets lists activities that
 * accept plain-text SEND intents. createShareIntent builds a SEND intent aimed at one chosen app,
 * with text and subject from resources, wrapped in a chooser. trackShareTarget logs which kind of
 * app was picked by matching its package name against a fixed list.
 */
package com.tordania.pdfview.share.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareTargets;

import java.util.List;
import java.util.Locale;

public class ShareUtils {
    /**
     * Order matters: the position of the first substring found in a package name becomes the index
     * into the recommend name array.
     */
    private static final String[] PREFERRED_PACKAGES;

    static {
        PREFERRED_PACKAGES = new String[]{"mail", "jp.naver.line", "com.whatsapp", "com.facebook", "com.twitter", "com.android.bluetooth", "mms", "com.tencent.mm", "com.tencent.mobileqq"};
    }

    public static List<AppInfo> getShareTargets(Context context) {
        Intent intent = new Intent("android.intent.action.SEND", null);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        return ShareTargets.createSortedShareTargets(packageManager.queryIntentActivities(intent, 0), packageManager, true);
    }

    public static Intent createShareIntent(AppInfo appInfo) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The resource string is a format whose first argument receives the store link.
        String format = String.format(Locale.getDefault(), BaseApplication.getInstance().getResources().getString(R.string.public_recommend_friend), "https://play.google.com/store/apps/details?id=com.pdfreader.pdfviewer.pdfeditor.document");
        String string = BaseApplication.getInstance().getResources().getString(R.string.public_recommend_friend_subject);
        intent.setComponent(new ComponentName(appInfo.getPackageName(), appInfo.getClassName()));
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", format);
        intent.putExtra("android.intent.extra.SUBJECT", string);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        return Intent.createChooser(intent, null);
    }

    public static void trackShareTarget(String packageName) {
        // index of the first matching preferred package, or PREFERRED_PACKAGES.length if none matches
        int index = 0;
        while (true) {
            if (index >= PREFERRED_PACKAGES.length || packageName.contains(PREFERRED_PACKAGES[index]) || packageName.contains("com.google.android.gm")) {
                break;
            }
            index++;
        }
        // The index ranges from 0 to 9, with 9 meaning no match, so the array needs at least ten
        // entries. For "com.android.bluetooth" the loop stops at 5; any package containing the gm
        // string stops at 0.
        EventLogger.logEvent("Center", "recommend", BaseApplication.getInstance().getResources().getStringArray(R.array.als_recommend_map)[index]);
    }
}
