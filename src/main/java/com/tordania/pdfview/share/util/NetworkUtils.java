package com.tordania.pdfview.share.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordania.pdfview.share.R;

/**
 * Whether the device is online; when it is not and the caller asks for it, a "no network" toast
 * is shown.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        boolean connected = false;
        // A null context counts as offline and shows no toast.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            // isConnected is required, so a network still connecting counts as offline.
            connected = info != null && info.isConnected();
            if (!connected && showToast) {
                handleError(context, true);
            }
        }
        return connected;
    }

    /** Tells the user that the network is missing (when showToast is set). */
    public static void handleError(Context context, boolean showToast) {
        if (showToast && context != null) {
            ToastUtil.showShort(context, context.getString(R.string.public_upload_no_net));
        }
    }
}
