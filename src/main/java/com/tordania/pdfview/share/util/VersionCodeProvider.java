package com.tordania.pdfview.share.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * The app's version code, and the byte size of a bitmap for the memory caches.
 */
public final class VersionCodeProvider {

    private VersionCodeProvider() {
    }

    /** 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Counts the whole allocation, which can exceed the pixel bytes of a reused bitmap.
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
