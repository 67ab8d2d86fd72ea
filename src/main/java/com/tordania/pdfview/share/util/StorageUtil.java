/*
 * Holds static status bar helpers: device and ROM checks, a cached status bar height, reflective
 * access to the extraFlags field of window layout params, and switching the light status bar flag
 * on a view. init must run first because it sets deviceSupported. Until it does, isKitKatSupported
 * and isMarshmallowSupported return false, and the flag steps in applyStatusBarFlags and
 * setLightStatusBar that depend on them are skipped. The results of isMiui, getStatusBarHeight and
 * the field lookup are cached in static fields after the first successful computation.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tordania.pdfview.share.module.rom.RomUtils;

import java.lang.reflect.Field;

public class StorageUtil {
    /**
     * setLightStatusBar adds the light flag when this is true and clears it otherwise.
     */
    private static boolean lightStatusBar = false;
    /**
     * init replaces this with the Marshmallow or MIUI type on matching devices. Otherwise the
     * default stays.
     */
    private static StatusBarImpl impl = new DefaultStatusBarImpl();
    /**
     * True if it loaded as Phone, otherwise if it uses Tablet UI.
     */
    private static boolean deviceSupported;
    /**
     * 0 means not yet computed. getStatusBarHeight fills it once with a positive value.
     */
    private static int statusBarHeight;
    /**
     * Null until isMiui first runs. A boxed Boolean lets "not checked yet" differ from false.
     */
    private static Boolean miuiVersionMatched;
    /**
     * Stays null while the lookup fails, so each later call tries the lookup again.
     */
    private static Field extraFlagsField;

    interface StatusBarImpl {

    }

    /**
     * Default status bar implementation.
     */
    public static class DefaultStatusBarImpl implements StatusBarImpl {
    }

    public static class MiuiStatusBarImpl implements StatusBarImpl {
    }

    public static class MarshmallowStatusBarImpl implements StatusBarImpl {
    }

    /**
     * Get if light theme status bar (with dark icons and text label)?
     */
    public static boolean isLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * Picks the status bar implementation for this device.
     */
    public static void init(Context context) {
        deviceSupported = DensityUtils.isPhone(context);

        // The branch order matters. For example, a MIUI phone on API 23 gets
        // MarshmallowStatusBarImpl, and MIUI V8 on API 21 gets MiuiStatusBarImpl. Other ROMs below
        // API 23 keep the default.
        if (isKitKatSupported() && isFlyme()) {
            // Flyme keeps the default implementation.
        } else if (DeviceChecks.isMiui()) {
            if (isMarshmallowSupported()) {
                impl = new MarshmallowStatusBarImpl();
            } else if (isMiui()) {
                impl = new MiuiStatusBarImpl();
            }
        } else if (isMarshmallowSupported() && RomUtils.getRom() == RomUtils.Rom.ColorOS) {
            impl = new MarshmallowStatusBarImpl();
        }
    }

    /**
     * Returns the ro.build.display.id system property.
     */
    public static String getDisplayVersion() {
        return AccountNameUtil.getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Needs API 23 or higher and the phone result recorded by init.
     */
    public static boolean isMarshmallowSupported() {
        //Marshmallow 6.0 adapted "Dark status bar icon" feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && deviceSupported;
    }

    public static boolean isKitKatSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && deviceSupported;
    }

    public static boolean isFlyme() {
        return getDisplayVersion().toLowerCase().contains("flyme");
    }

    /**
     * True for MIUI V6 to V9.
     */
    public static boolean isMiui() {
        if (miuiVersionMatched == null) {
            // getMiuiVersion can return null, and equalsIgnoreCase(null) is false, so a missing
            // property gives false. "V10" also gives false.
            miuiVersionMatched = "V6".equalsIgnoreCase(getMiuiVersion())
                    || "V7".equalsIgnoreCase(getMiuiVersion())
                    || "V8".equalsIgnoreCase(getMiuiVersion())
                    || "V9".equalsIgnoreCase(getMiuiVersion());
        }
        return miuiVersionMatched;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        int height = DensityUtils.getStatusBarHeight(context);
        // The fallback runs when the measured height is 0 or negative. If one dp were 3.0 pixels,
        // the height would be (int)(3.0 × 25) = 75.
        if (height <= 0) {
            // Falls back to 25dp
            int defHeight = (int) (DensityUtils.getOneDpInPixels(context) * 25);
            height = defHeight;
        }

        statusBarHeight = height;
        return height;
    }

    public static int getExtraFlags(WindowManager.LayoutParams params) {
        // Returns 0 when the field cannot be found or read, which is the same as having no extra
        // flags.
        Field field = getExtraFlagsField(params);
        if (field != null) {
            try {
                return field.getInt(params);
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        return 0;
    }

    public static void setExtraFlags(WindowManager.LayoutParams params, int extraFlags) {
        Field field = getExtraFlagsField(params);
        if (field != null) {
            try {
                // If the field is missing or cannot be set, nothing is written and no error is
                // reported.
                field.setInt(params, extraFlags);
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Adds the status bar flags supported by this device to params.
     */
    public static WindowManager.LayoutParams applyStatusBarFlags(
            WindowManager.LayoutParams params, Window window) {
        if (isMiui()) {
            // On MIUI V6 to V9, the window's current extraFlags value replaces whatever params
            // held in that field.
            setExtraFlags(params, getExtraFlags(window.getAttributes()));
        }

        if (isKitKatSupported()) {
            // OR-ing keeps any flags already in params.
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        if (isMarshmallowSupported()) {
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }

        // Returns the same params object after changing it in place.
        return params;
    }

    /**
     * Returns the ro.miui.ui.version.name system property, or null.
     */
    public static String getMiuiVersion() {
        return AccountNameUtil.getSystemProperty("ro.miui.ui.version.name", null);
    }

    private static Field getExtraFlagsField(WindowManager.LayoutParams params) {
        if (extraFlagsField == null) {
            try {
                // getField finds public fields only. The field is looked up on the class of the
                // first params passed in, and that result is reused for later calls.
                extraFlagsField = params.getClass().getField("extraFlags");
                extraFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return extraFlagsField;
    }

    public static void setLightStatusBar(View aniBar) {

        // The flag changes only on API 23 or higher phones running ColorOS or MIUI. Other ROMs and
        // a null view are left alone.
        if (isMarshmallowSupported()) {
            if (RomUtils.getRom() == RomUtils.Rom.ColorOS || DeviceChecks.isMiui()) {
                if (aniBar != null && isLightStatusBar()) {
                    // OR adds the light flag and AND-NOT removes it, so the view's other
                    // visibility bits stay as they were.
                    aniBar.setSystemUiVisibility(aniBar.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (aniBar != null) {
                    aniBar.setSystemUiVisibility(aniBar.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }
}
