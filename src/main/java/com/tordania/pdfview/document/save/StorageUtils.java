/*
 * Answers storage-setting questions from the shared user session. It reports whether path, name
 * and format are all set, whether a non-empty custom path exists, and whether a path lies outside
 * the primary external storage root.
 */
package com.tordania.pdfview.document.save;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tordania.pdfview.share.UserSession;

public class StorageUtils {

    //是否全量设置
    public static boolean isSettingsReady() {
        return UserSession.getInstance().isPathSet()
                && UserSession.getInstance().isNameSet()
                && UserSession.getInstance().isFormatSet() ;
    }

    public static boolean hasCustomPath() {
        return !TextUtils.isEmpty(UserSession.getInstance().getCustomPath());
    }

    public static boolean isOutsideExternal(String path) {
        // Always false below Lollipop. Otherwise it is a plain prefix test, so any path not
        // starting with the external storage root's absolute path gives true.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
