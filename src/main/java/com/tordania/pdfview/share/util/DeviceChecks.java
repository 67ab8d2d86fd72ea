package com.tordania.pdfview.share.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

/**
 * Platform level and device family checks.
 */
public final class DeviceChecks {

    private DeviceChecks() {
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** Whether the system draws a software navigation bar. */
    public static boolean hasNavigationBar() {
        Resources resources = Resources.getSystem();
        // The framework resource is looked up by name. An id of 0 means it is absent, which counts
        // as no bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /** Whether plain file paths on external storage can be read (no scoped storage). */
    public static boolean supportsFilePaths() {
        // isExternalStorageLegacy exists only from Q; the short-circuit keeps it from being called
        // below Q.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy();
    }

    public static boolean isMiui() {
        return StatusBarUtil.isMiuiRom();
    }

    /** EMUI keyboards need restartInput before showSoftInput takes effect. */
    public static boolean needsInputRestart() {
        return EmuiDetector.isEmui();
    }

    public static int getVersionCode(Context context) {
        return VersionCodeProvider.getVersionCode(context);
    }

    /** Continuous focus that has settled counts as focused before a capture. */
    public static boolean acceptsPassiveFocused() {
        return true;
    }

    /** A lens still scanning never counts as focused. */
    public static boolean acceptsPassiveScan() {
        return false;
    }
}
