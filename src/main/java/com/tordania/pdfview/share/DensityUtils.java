/*
 * Caches screen metrics and size flags from an Activity in static fields for process-wide getters.
 * init resets the util package's cache, then reads tablet state, orientation, status bar height,
 * display size, screen-size flags and density. If any reading is not yet valid, it schedules an
 * ActivityInitTask that calls init again 200 ms later, repeating until every value is valid.
 */
package com.tordania.pdfview.share;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.tordania.pdfview.share.util.TaskExecutor;

public class DensityUtils {

    private static float density;

    private static float scaledDensity;

    private static int width;

    private static int height;

    private static float statusBarHeight;

    private static int orientation;

    public static boolean isChecked;

    private static boolean isRtl;

    private static boolean isFullScreen;
    private static boolean hasNotch;
    private static boolean isSmallScreen;

    public static boolean isInitialized;

    /**
     * Starts as true, so isTablet reports a tablet until init has run.
     */
    private static boolean tabletFlag = true;

    // Reads screen metrics from the activity; retries later if any value is not yet valid.
    public static void init(Activity activity) {
        com.tordania.pdfview.share.util.DensityUtils.resetCache();

        tabletFlag = com.tordania.pdfview.share.util.DensityUtils.isTablet(activity);

        orientation = activity.getResources().getConfiguration().orientation;
        statusBarHeight = com.tordania.pdfview.share.util.DensityUtils.getStatusBarHeightFromWindow(activity);
        boolean needInit = statusBarHeight < 0;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        width = com.tordania.pdfview.share.util.DensityUtils.getDisplayWidth(activity);
        height = com.tordania.pdfview.share.util.DensityUtils.getDisplayHeight((Context) activity);
        needInit = needInit || (!(width > 0 && height > 0));

        isSmallScreen = com.tordania.pdfview.share.util.DensityUtils.isSmallScreen(activity);
        // The util's normal, large and xlarge screen checks are stored in isFullScreen, isRtl and
        // hasNotch, in that order; read these fields by their source, not by their names.
        isFullScreen = com.tordania.pdfview.share.util.DensityUtils.isNormalScreen(activity);
        isRtl = com.tordania.pdfview.share.util.DensityUtils.isLargeScreen(activity);
        hasNotch = com.tordania.pdfview.share.util.DensityUtils.isXLargeScreen(activity);

        // Pixels per 1 dp and per 1 sp. For example, metrics with density 3.0 and font scale 1.15
        // give 3.0 and 3.45.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, dm);
        needInit = needInit || (density <= 0 || scaledDensity <= 0);

        if (needInit) {
            // Each retry reruns the whole method, including the cache reset, and keeps the
            // activity referenced until the task runs.
            TaskExecutor.getInstance().postDelayed(new ActivityInitTask(activity), 200L);
        }
        isInitialized = false;
    }

    public static float getDensity() {
        return density;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static boolean isTablet() {
        return tabletFlag;
    }

    public static boolean isPhone() {
        return !tabletFlag;
    }

    /**
     * Both setters override the stored size until the next init call replaces it.
     */
    public static void setHeight(int h) {
        height = h;
    }

    public static void setWidth(int w) {
        width = w;
    }
    public static int getScreenWidth() { return width; }
    public static int getScreenHeight() { return height; }
    public static float getScale() { return density; }
    /** init stores the large-screen flag in isRtl. */
    public static boolean isLargeScreen() { return isRtl; }

    /** Google's own devices (Pixel, Nexus). */
    public static boolean isGoogle() {
        return "google".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
