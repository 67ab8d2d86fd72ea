/*
 * Stand-in for the HiAI vision SDK's logger (not served); writes to android.util.Log.
 */
package com.app.scan.vision.common.base;

import android.util.Log;

public final class VisionLog {

    private VisionLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
