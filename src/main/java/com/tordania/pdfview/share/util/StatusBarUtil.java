/*
 * Styles the status bar: its background (white, transparent or a given color), whether content
 * lays out behind it, and whether its icons are light or dark. Dark icons come from the platform
 * LIGHT_STATUS_BAR flag on API 23 and up. When isSmartBarDevice or isMiuiRom says so,
 * setMeizuDarkIcon or setMiuiDarkIcon sets them instead by reflection on vendor fields. Each
 * setSystemUiVisibility call replaces the whole flag set, so when a method calls it twice the
 * later call wins.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.util.statusbar.StatusBarTint;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Here dark icons are requested when grayStyle is false. In applyStatusBarStyleCompat and
     * applyRomSpecificStyle, a true grayStyle requests them.
     */
    public static void applyStatusBarStyle(Activity activity, boolean isWhite, boolean grayStyle) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (isWhite) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !grayStyle) {
            // This replaces the flags set above, so LAYOUT_STABLE is dropped.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The tint is applied last, on every API level.
        StatusBarTint.applyTint(activity.getBaseContext(), activity.getWindow());
    }

    /**
     * With isWhite, the window gets a stable layout-fullscreen setting and, when grayStyle is
     * true, dark icons through the vendor or platform route. The vendor calls come before
     * setSystemUiVisibility, which does not touch their flags. Without isWhite, the status bar is
     * also hidden, and grayStyle is ignored.
     */
    public static void applyStatusBarStyleCompat(Activity activity, boolean isWhite, boolean grayStyle) {
        View decorView = activity.getWindow().getDecorView();
        if (isWhite) {
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (isSmartBarDevice()) {
                setMeizuDarkIcon(grayStyle, activity);
            } else if (isMiuiRom()) {
                setMiuiDarkIcon(grayStyle, activity);
            } else if (grayStyle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
            return;
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Uses the same vendor check order as applyStatusBarStyleCompat: isSmartBarDevice first, then
     * isMiuiRom, then the platform flags.
     */
    public static void applyRomSpecificStyle(boolean grayStyle, Activity activity) {
        if (isSmartBarDevice()) {
            setMeizuDarkIcon(grayStyle, activity);
        } else if (isMiuiRom()) {
            setMiuiDarkIcon(grayStyle, activity);
        } else if (grayStyle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This gives dark icons on a layout-fullscreen window; on API below 23, grayStyle
                // does nothing here.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            // Resets the flags to a stable fullscreen layout with light icons.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    // Uses MIUI's hidden window extra flag to switch status bar icons to dark mode.
    private static void setMiuiDarkIcon(boolean darkIcon, Activity activity) {
        Class windowClass = activity.getWindow().getClass();
        try {
            // This class exists only on builds that define it; elsewhere the lookup throws, and
            // the exception is caught and printed.
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flagValue = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            Window window = activity.getWindow();
            Object[] args = new Object[2];
            // setExtraFlags takes a value and a mask. The mask is the dark-mode flag and the value
            // is either that flag or 0, so only that one bit is set or cleared.
            args[0] = Integer.valueOf(darkIcon ? flagValue : 0);
            args[1] = Integer.valueOf(flagValue);
            setExtraFlags.invoke(window, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if any of three system properties has a value; a null result from getProperty means the
     * property is absent.
     */
    public static boolean isMiuiRom() {
        boolean listExists = false;
        try {
            if (false) {
                throw (IOException) null;
            }

            SystemPropertyReader propertyReader = SystemPropertyReader.getInstance();
            listExists = propertyReader.getProperty("ro.miui.ui.version.code", null) != null
                    || propertyReader.getProperty("ro.miui.ui.version.name", null) != null
                    || propertyReader.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
        }
        return listExists;
    }

    // Uses Meizu's hidden layout param flags to switch status bar icons to dark mode.
    private static void setMeizuDarkIcon(boolean darkIcon, Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        try {
            Class<?> classLayoutParamsName = Class.forName("android.view.WindowManager$LayoutParams");
            // getDeclaredField throws on builds without these fields, and the exception is caught
            // and printed.
            int i_DEF = classLayoutParamsName.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(layoutParams);
            Field field_MEIZU_FLAGS = classLayoutParamsName.getDeclaredField("meizuFlags");
            field_MEIZU_FLAGS.setAccessible(true);
            int i_MEIZU_FLAGS = field_MEIZU_FLAGS.getInt(layoutParams);
            // Sets or clears only the dark-icon bit. Example: with meizuFlags 0b0100 and a flag of
            // 0b0010, dark gives 0b0110 and light gives 0b0100.
            if (darkIcon) {
                field_MEIZU_FLAGS.set(layoutParams, i_MEIZU_FLAGS | i_DEF);
            } else {
                field_MEIZU_FLAGS.set(layoutParams, (~i_DEF) & i_MEIZU_FLAGS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the presence of a hasSmartBar method on Build matters; it is never invoked, and a
     * missing method throws and leaves the result false.
     */
    public static boolean isSmartBarDevice() {
        boolean hasSmartBar = false;
        try {
            Class smartBarClass = Build.class;
            Method method = smartBarClass.getMethod("hasSmartBar");
            if (method != null) {
                hasSmartBar = true;
            }
        } catch (Exception e) {
        }
        return hasSmartBar;
    }

    /**
     * Draws the bar background itself and clears translucency so the color shows. Below Lollipop
     * nothing happens.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }
}
