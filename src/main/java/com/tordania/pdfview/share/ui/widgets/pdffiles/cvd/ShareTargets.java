/*
 * Builds the ordered list of share targets. Resolve infos become AppInfo entries: messaging-like
 * packages are pulled forward first, and mail-like packages are then pulled ahead of them. A
 * separate path prepends cloud entries chosen from the user session. Because items are moved
 * forward by inserting at index 0, moved items end up in reverse of their input order.
 */
package com.tordania.pdfview.share.ui.widgets.pdffiles.cvd;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareTargets {
    /**
     * Each entry is inserted at index 0, so the final order is the reverse of the build order. The
     * always-present entry comes first, followed by the third, second and first conditional
     * entries when the session enables them. With only the first two enabled, the result is:
     * fixed, second, first.
     */
    private static List<AppInfo> buildCloudTargets() {
        List<AppInfo> result = new ArrayList();
        UserSession userSession = UserSession.getInstance();
        if (userSession.hasGoogleAccount()) {
            AppInfo info = new AppInfo();
            info.setIcon(BaseApplication.getInstance().getResources().getDrawable(R.drawable.google));
            info.setLabel(BaseApplication.getInstance().getResources().getString(R.string.public_documents_google_drive_title));
            result.add(0, info);
        }
        if (userSession.hasDropBoxToken()) {
            AppInfo info = new AppInfo();
            info.setIcon(BaseApplication.getInstance().getResources().getDrawable(R.drawable.dropbox));
            info.setLabel(BaseApplication.getInstance().getResources().getString(R.string.public_documents_drop_box_title));
            result.add(0, info);
        }
        if (userSession.isOneDrive()) {
            AppInfo info = new AppInfo();
            info.setIcon(BaseApplication.getInstance().getResources().getDrawable(R.drawable.one_drive));
            info.setLabel(BaseApplication.getInstance().getResources().getString(R.string.public_documents_one_drive_title));
            result.add(0, info);
        }
        // Cloud entries carry only an icon and a label, with no package, class or resolve info.
        AppInfo cloud = new AppInfo();
        cloud.setIcon(BaseApplication.getInstance().getResources().getDrawable(R.drawable.wps_cloud_uplod_logo));
        cloud.setLabel(BaseApplication.getInstance().getResources().getString(R.string.public_wps_cloud_title));
        result.add(0, cloud);
        return result;
    }

    public static List<AppInfo> prependCloudTargets(List<AppInfo> target) {
        // Changes and returns the same list, which must allow insertion at the front; the cloud
        // entries keep their built order ahead of the existing entries.
        target.addAll(0, buildCloudTargets());
        return target;
    }

    public static List<AppInfo> createShareTargets(List<ResolveInfo> resInfos, PackageManager packageManager) {
        return createSortedShareTargets(resInfos, packageManager, false);
    }

    public static List<AppInfo> createSortedShareTargets(List<ResolveInfo> resInfos, PackageManager packageManager, boolean keepResolveInfo) {
        List<AppInfo> result = new ArrayList();
        List<ResolveInfo> sortedPackageNames = new ArrayList();
        // Messaging apps are moved to the front
        for (ResolveInfo currentResolveInfo : resInfos) {
            String currentPackageName = currentResolveInfo.activityInfo.packageName;
            // Matching is by substring on the lowercased package name, so any package containing
            // one of these words is moved. An input of [A, M1, B, M2], where M1 and M2 match,
            // becomes [M2, M1, A, B].
            if (currentPackageName.toLowerCase().contains("whatsapp") || currentPackageName.toLowerCase().contains("line") || currentPackageName.toLowerCase().contains("facebook") || currentPackageName.toLowerCase().contains("wechat") || currentPackageName.toLowerCase().contains("telegram") || currentPackageName.toLowerCase().contains("messenger")) {
                sortedPackageNames.add(0, currentResolveInfo);
            } else {
                sortedPackageNames.add(currentResolveInfo);
            }
        }
        appendShareTargets(result, sortedPackageNames, packageManager, keepResolveInfo);
        return result;
    }

    public static List<AppInfo> appendShareTargets(List<AppInfo> result, List<ResolveInfo> resInfos, PackageManager packageManager, boolean keepResolveInfo) {
        for (ResolveInfo currentResolveInfo : resInfos) {
            String currentPackageName = currentResolveInfo.activityInfo.packageName;
            AppInfo app = new AppInfo();
            app.setLabel(currentResolveInfo.loadLabel(packageManager).toString());
            // When true, the icon is left unset and is loaded from the resolve info on the first
            // getIcon call; otherwise it is loaded here.
            if (keepResolveInfo) {
                app.setResolveInfo(currentResolveInfo);
            } else {
                app.setIcon(currentResolveInfo.loadIcon(packageManager));
            }
            app.setPackageName(currentPackageName);
            app.setClassName(currentResolveInfo.activityInfo.name);
            // Mail apps are moved to the front
            if (currentPackageName.toLowerCase().contains("mail") || currentPackageName.toLowerCase().contains("gm") || currentPackageName.toLowerCase().contains("outlook")) {
                result.add(0, app);
            } else {
                result.add(app);
            }
        }
        return result;
    }
}
