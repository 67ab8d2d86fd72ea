/*
 * Turns a file into a uri to hand to another app. Before Android N it is a plain file uri; from N
 * on it is a FileProvider content uri, or an encoded path for one specific package. Any error
 * while building it gives null.
 */
package com.tordania.pdfview.share.ui.widgets.pdffiles.cvd;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import com.tordania.pdfview.share.BaseApplication;

import java.io.File;

public class ShareUriHelper {
    public static Uri getShareUri(File file, String packageName) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        try {
            // Calls StrictMode's disableDeathOnFileUriExposure by reflection before choosing the
            // uri form; if anything in the try block throws, uri is still null and null is
            // returned.
            StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            // QQ gets an encoded path instead of a content uri
            if (packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                // Uri.encode escapes slashes too, so the result is the whole absolute path as one
                // percent-encoded string with no scheme.
                uri = Uri.parse(Uri.encode(file.getAbsolutePath()));
            } else {
                uri = getUriForFile(BaseApplication.getInstance(), file);
            }
            return uri;
        } catch (Exception e) {
            return uri;
        }
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under that provider's configured paths, or this call throws.
        return FileProvider.getUriForFile(context, "com.tordania.pdfview.fileProvider", file);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }
}
