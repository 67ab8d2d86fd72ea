package com.tordania.pdfview.share.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tordania.pdfview.share.BaseApplication;

/**
 * Whether the media store may be read: the app holds the storage read permission.
 */
public final class MediaAccess {

    private MediaAccess() {
    }

    public static boolean isAvailable() {
        // Before the application instance exists, access is reported as unavailable.
        BaseApplication application = BaseApplication.getInstance();
        return application != null && ContextCompat.checkSelfPermission(application,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
