/*
 * Builds, on first use, a map from folder paths to a type code used by document discovery, then
 * keeps it in a static field. getBwMap registers a fixed list of app download and attachment
 * folders with type 0 and appends server whitelist paths with type 0. It then adds other folders
 * with types 1 and 2, some under the first existing storage root. Each path is resolved to its
 * on-disk spelling by resolveCaseInsensitivePath before it becomes a key.
 */
package com.tordania.pdfview.document.discovery;

import android.text.TextUtils;

import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.radar.StorageRootScanner;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.config.CacheDirs;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadPathScanner {

    private static String TAG = "BWList";

    /**
     * Built lazily by getBwMap and then kept; a LinkedHashMap, so iteration follows registration
     * order.
     */
    private static HashMap<String, Integer> pathMap;

    public static HashMap<String, Integer> getBwMap() {
        // Built only on the first call, so later whitelist changes on the server do not reach the
        // map for the rest of the process.
        if (pathMap == null) {
            pathMap = new LinkedHashMap<>();
            // Root of the app's storage paths with a trailing separator, so the names below are
            // appended directly.
            String root = CacheDirs.peekInstance().getPaths().getRootDir()
                    + File.separator;
            addPath(root, "tencent/MicroMsg/Download", 0);
            addPath(root, "tencent/QQfile_recv", 0);
            addPath(root, "tencent/QQLitefile_recv", 0);
            addPath(root, "tencent/QQmail/attachment", 0);
            addPath(root, "tencent/QQifile_recv", 0);
            addPath(root, "tencent/TIMfile_recv", 0);
            addPath(root, "Yixin/file", 0);
            addPath(root, "Yixin/mail", 0);
            addPath(root, "UCDownloads", 0);
            addPath(root, "UCDownloadsHD", 0);
            addPath(root, "QQBrowser/文档", 0);
            addPath(root, "MxBrowser/Downloads", 0);
            addPath(root, "kbrower_fast/download", 0);
            addPath(root, "360Chrome/download", 0);
            addPath(root, "baidu/flyflow/downloads", 0);
            addPath(root, "Android/data/com.tencent.androidqqmail/cache/attachment", 0);
            addPath(root, "yahoo mail/attachments", 0);
            addPath(root, "Android/data/com.my.mail/cache/attachments", 0);
            addPath(root, "Netease/163mail", 0);
            addPath(root, "Netease/Mail", 0);
            addPath(root, "微云保存的文件", 0);
            addPath(root, "Android/data/com.dropbox.android/files", 0);
            addPath(root, "Android/data/com.google.android.apps.docs/files", 0);
            addPath(root, "Android/data/com.evernote/files/Temp/Shared", 0);
            addPath(root, "BaiduNetdisk", 0);
            addPath(root, "我的快盘", 0);
            addPath(root, "Android/data/com.adobe.reader/files", 0);
            addPath(root, "", 0);
            addPath(root, "Android/data/com.google.android.apps.docs.editors.sheets/files", 0);
            addPath(root, "Android/data/com.google.android.apps.docs.editors.slides/files", 0);
            addPath(root, "Android/data/com.infraware.office.link/files", 0);
            addPath(root, "Android/data/com.mobisystems.office/files", 0);
            addPath(root, "Android/data/com.google.android.apps.docs.editors.docs/files", 0);
            addPath(root, "download", 0);
            addPath(root, "DuoKan/Downloads", 0);
            addPath(root, "Android/obb/com.xunlei.downloadprovider", 0);
            addPath(root, "iReader", 0);
            addPath(root, "zapya/misc", 0);
            addPath(root, "Android/data/com.amazon.kindle/files", 0);
            addPath(root, "Android/data/com.utorrent.client/files/Download", 0);
            addPath(root, "beam", 0);
            addPath(root, "qiezi/files", 0);
            addPath(root, ".desktop", 0);

            Logger.logDebug(TAG, "getBwMap () > BWListParamUtil.getParamWhiteList()");
            List<String> whiteList = BwListParams.getWhiteListPaths();
            // Whitelist paths are relative to the same root and get type 0; a duplicate of a fixed
            // entry keeps its first position, because re-putting a key into a LinkedHashMap does
            // not reorder it.
            if (whiteList != null && whiteList.size() > 0) {
                for (String s : whiteList) {
                    Logger.logDebug(TAG, "getBwMap ()  > path=" + s);
                    if(!TextUtils.isEmpty(s)){
                        addPath(root, s, 0);
                    }
                }
            }
            // Entries from here on can override earlier types: if a resolved path was already
            // added, put replaces its code with 1 or 2.
            addPath(root, "Android/data/com.qzone/cache/image", 2);
            addPath(root, "tencent/MicroMsg", 1);
            addPath(root, "tencent/MobileQQ", 1);
            addPath(root, "tencent/msflogs/com/tencent/mobileqq", 1);
            addPath(root, "autonavi", 1);
            addPath(root, "autonavidata50", 1);
            addPath(root, "mipush", 1);
            addPath(root, "Android/data/com.tencent.news", 1);
            addPath(root, "Android/data/com.zhihu.android", 1);
            addPath(root, "BaiduMap", 1);

            String almostRoot = findExistingStoragePath();
            addPath(almostRoot, "BaiduMap", 1);
            addPath(almostRoot, "autonavidata50", 1);
            addPath(almostRoot, "Android/data/com.zhihu.daily.android", 1);

        }

        return pathMap;
    }


    /**
     * Returns the first storage root reported by StorageRootScanner that exists; on an exception,
     * or when none exists, it falls back to a fixed external SD path.
     */
    static private String findExistingStoragePath() {
        try {
            ArrayList<DocumentPath> storageRoots = StorageRootScanner.listStorageRoots(BaseApplication.getInstance());
            if (null != storageRoots)
                for (DocumentPath documentPath : storageRoots) {
                    String path = documentPath.getPath();
                    File file = new File(path);
                    if (file.exists()) {
                        return path;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/storage/extSdCard/";
    }




    private static void addPath(String root, String name, int type) {
        String path = resolveCaseInsensitivePath(root, name);
        // Any non-empty key overwrites an existing entry with the new type.
        if (!TextUtils.isEmpty(path)) {
            pathMap.put(path, type);
        }
    }

    // Rebuilds the path from the on-disk spelling of each segment, walking up towards the root
    private static String resolveCaseInsensitivePath(String root, String name) {
        File file = new File(root + name);
        String adjustedPath = "";
        // Only an existing path is walked; otherwise the code below falls back to root + name
        // unchanged.
        if (file.exists()) {
            String segmentName = "";
            while (file.getParentFile() != null) {
                segmentName = file.getName();
                file = file.getParentFile();
                if (file == null) {
                    break;
                }
                // A directory that cannot be listed ends the walk, so adjustedPath then holds only
                // the segments below it.
                String[] list = file.list();
                if (list == null) {
                    break;
                }
                for (int i = 0; i < list.length; i++) {
                    if (list[i].equalsIgnoreCase(segmentName)) {
                        // Each match prepends the on-disk spelling, building a relative path from
                        // the deepest listable ancestor down.
                        adjustedPath = list[i] + File.separatorChar + adjustedPath;
                        break;
                    }
                }
            }
        }

        String parentDir;
        if (TextUtils.isEmpty(adjustedPath)) {
            parentDir = new File(root + name).getPath();
        } else {
            // Worked case: root "/storage/emulated/0/", name "Download", with "/storage/emulated"
            // unlistable. The walk gives "Download/", and that relative File is tried first
            // against the working directory. Then root + "Download/" exists, and its absolute path
            // is returned.
            File parentFile = new File(adjustedPath);
            if (parentFile.exists()) {
                parentDir = parentFile.getAbsolutePath();
            } else {
                parentFile = new File(root + adjustedPath);
                if (parentFile.exists()) {
                    parentDir = parentFile.getAbsolutePath();
                } else {
                    // If neither spelling resolves, the original root + name is used.
                    parentDir = new File(root + name).getAbsolutePath();
                }
            }
        }
        return parentDir;
    }


}
