/*
 * Gathers static helpers for screen measurement, device-class checks, window and system-bar
 * queries, and drawable tinting. Sizes come from two sources. WindowManager display metrics are
 * one: getRealDisplayMetrics includes the system bars on API 17 and later, while getMetrics leaves
 * them out. The context's resource metrics are the other, and they follow that context's
 * configuration. getDensity and getDisplayHeight refill the shared cachedDisplayMetrics on every
 * call. oneDpInPixels and cachedStatusBarHeight keep their first good value until resetCache
 * clears them, so call resetCache after a density or window change. Several checks reach platform
 * members by reflection and fall back to false, 0 or -1 when that fails.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.share.module.rom.RomUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class DensityUtils {
    /**
     * Scratch object reused by getDensity and getDisplayHeight; each call overwrites it before
     * reading one value from it.
     */
    private static DisplayMetrics cachedDisplayMetrics = new DisplayMetrics();
    /**
     * 0 means not yet known; getStatusBarHeightFromWindow stores only positive results, so a
     * lookup that found nothing is retried on the next call.
     */
    private static int cachedStatusBarHeight = 0;
    /**
     * -1 means not computed; the first getOneDpInPixels call fills it from that call's context.
     */
    private static float oneDpInPixels = -1;

    /**
     * Density is dpi / 160 as reported by the default display, e.g. 440 dpi gives 2.75.
     */
    public static float getDensity(Context cxt) {
        ((WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(cachedDisplayMetrics);
        return cachedDisplayMetrics.density;
    }

    /**
     * Uses real metrics, so on API 17 and later the height includes the status and navigation
     * bars; getDisplayHeight does not include them.
     */
    public static int getScreenHeight(Context cxt) {
        DisplayMetrics dm = getRealDisplayMetrics(cxt);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context cxt) {
        DisplayMetrics dm = getRealDisplayMetrics(cxt);
        return dm.widthPixels;
    }

    /**
     * Caches the first result, so later contexts with other metrics get the same value until
     * resetCache. At density 2.75, applyDimension turns 1 dp into 2.75 px.
     */
    public static float getOneDpInPixels(Context origContext) {
        if (oneDpInPixels <= 0) {
            oneDpInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.f, origContext.getResources().getDisplayMetrics());
        }
        return oneDpInPixels;
    }


    /**
     * Height of the area available to the app, without system decorations;
     * isKeyboardShownWithPadding and getStatusBarHeightFromWindow compare against it.
     */
    public static int getDisplayHeight(Context ctx) {
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(cachedDisplayMetrics);
        return cachedDisplayMetrics.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getDisplayWidth(Context ctx) {
        return ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimen, which leaves the
     * result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                result = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException ignored) {
                ignored.printStackTrace();
            }

        }
        return result;
    }

    /**
     * resourceId is not checked. When the dimen is missing, id 0 makes getDimensionPixelSize throw
     * Resources.NotFoundException to the caller; getNavigationBarHeightFromActivity catches it.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Allocates fresh metrics per call, so callers may keep the returned object; below API 17 it
     * holds the same values as getMetrics.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context cxt) {
        Display display = ((WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        } else {
            display.getMetrics(realDisplayMetrics);
        }
        return realDisplayMetrics;
    }

    /**
     * Resource metrics follow the context's configuration, so width and height swap on rotation.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new Point(width, height);
    }


    /**
     * Masks screenLayout down to its size bits, giving one SCREENLAYOUT_SIZE_* value or UNDEFINED,
     * so at most one of the four is*Screen checks below is true.
     */
    public static int getScreenLayoutSize(Context context) {
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    //宽度，
    public static int getResourcesWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Both isLandscape and isPortrait are false when the orientation is undefined.
     */
    public static boolean isLandscape(Context context) {
        return (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static boolean isLargeScreen(Context context) {
        return (Configuration.SCREENLAYOUT_SIZE_LARGE == getScreenLayoutSize(context));
    }

    public static boolean isNormalScreen(Context context) {
        return (Configuration.SCREENLAYOUT_SIZE_NORMAL == getScreenLayoutSize(context));
    }


    /**
     * @param context
     * @return {@code true} if the real screen size in dp is at least 960x720 or 640x480, {@code false} otherwise
     */
    public static boolean isTablet(Context context) {
        // Get screen size in dp.
        int width = (int) (getScreenWidth(context) / getDensity(context));
        int height = (int) (getScreenHeight(context) / getDensity(context));
        // Sizes are truncated to whole dp. Example: 1080×2340 real pixels at density 2.75 give
        // 392×850 dp, and 392 < 480 makes it a phone. 1600×2560 at density 2 give 800×1280 dp, a
        // tablet.
        int largeSize = Math.max(width, height);
        int smallSize = Math.min(width, height);
        if ((largeSize >= 960 && smallSize >= 720) ||
                (largeSize >= 640 && smallSize >= 480)) {
            return true;
        }
        return false;
    }


    /**
     * True for every screen that misses both dp thresholds in isTablet.
     */
    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isPortrait(Context context) {
        return (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT);
    }

    public static boolean isSmallScreen(Context context) {
        return (Configuration.SCREENLAYOUT_SIZE_SMALL == getScreenLayoutSize(context));
    }

    public static boolean isXLargeScreen(Context context) {
        return (Configuration.SCREENLAYOUT_SIZE_XLARGE == getScreenLayoutSize(context));
    }

    /**
     * Reads the status_bar_height id from the platform's internal dimen class by reflection,
     * creating an instance to read the field. Any failure, such as a missing class or blocked
     * access, prints the trace and yields 0.
     */
    private static int getStatusBarHeightReflect(final Context context) {
        int statusBarHeight = 0;
        try {
            // 获取status_bar_height资源的ID
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Tries four sources in turn until one gives a nonzero height: the top of the visible display
     * frame, the gap below that frame, the display height minus the decor view height, and the
     * reflected resource. A positive value is cached and returned on later calls.
     */
    public static float getStatusBarHeightFromWindow(Activity activity) {
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        float result;
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The frame top is 0 when the window starts at the screen top, e.g. in fullscreen or
            // before the window is laid out.
            result = r.top;

            if (result == 0) {
                // Fall back to the gap below the visible display frame
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Display height minus frame bottom; with a 2340 px display and a frame ending at
                // 2277, this gives 63.
                result = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight() - r.bottom;
            }
            if (result == 0) {
                // A decor view height of 0 means the view is not laid out yet, so this step is
                // skipped.
                int decoreViewHeight = activity.getWindow().getDecorView().getHeight();
                if (decoreViewHeight != 0) {
                    // Example: display 2340 and decor view 2277 give 63. A negative difference is
                    // returned but not cached, because only results above zero are stored.
                    result = getDisplayHeight(activity) - decoreViewHeight;
                }
            }
            if (result == 0) {
                result = getStatusBarHeightReflect(activity);
            }
            if (result > 0) {
                cachedStatusBarHeight = (int) result;
            }

        } else {
            return 0;
        }
        return result;
    }

    /**
     * Checks if the current display is Right-to-Left or not.
     * Returns false for API < JellyBean MR1.
     */
    public static boolean isRtl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }

    /**
     * @return whether the current <code>activity</code> is in Multi-window mode.
     */
    public static boolean isInMultiWindowMode(Activity activity) {
        // Calls Activity.isInMultiWindowMode by reflection only on Nougat and later; any throwable
        // is printed and the method returns false.
        if (DeviceChecks.isAtLeastNougat()) {
            try {
                Method isInMultiWindowMode = Activity.class.getDeclaredMethod("isInMultiWindowMode");
                return (boolean) isInMultiWindowMode.invoke(activity);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Does not subtract the root view's bottom padding.
     */
    public static boolean isKeyboardShown(View rootView, Context context) {
        return isKeyboardShownWithPadding(rootView, context, false);
    }

    /**
     * Returns -1 before Lollipop or when the decor has no navigationBarBackground view, and 0 when
     * that view is not laid out yet.
     */
    public static int getNavigationBarViewHeight(Activity activity) {
        if (!DeviceChecks.isAtLeastLollipop()) {
            return -1;
        }
        View rootView = ((ViewGroup) activity.getWindow().getDecorView());
        View navigationBarView = rootView.findViewById(android.R.id.navigationBarBackground);
        return navigationBarView != null ? navigationBarView.getHeight() : -1;
    }

    public static boolean isKeyboardShownWithPadding(View rootView, Context context, boolean includeRootViewPadding) {
        // On FuntouchOS, an Activity in multi-window mode is always reported as having no
        // keyboard, whatever the layout.
        if (RomUtils.getRom() == RomUtils.Rom.FuntouchOS && context instanceof Activity && isInMultiWindowMode((Activity) context)) {
            return false;
        }
        int[] coords = new int[2];
        rootView.getLocationInWindow(coords);
        // Bottom edge of the root view in window coordinates: its window y plus its bottom.
        int maxOrdinate = coords[1] + rootView.getBottom();
        if (includeRootViewPadding) {
            // Removing the bottom padding counts the padded strip as empty space, which widens the
            // gap compared below.
            maxOrdinate -= rootView.getPaddingBottom();
        }
        int screenHeight = getDisplayHeight(context);
        // The keyboard counts as shown when the gap under the root exceeds 75 dp. At 2.75 px per
        // dp the limit is 206.25 px, so a 2340 px display with the root ending at 1500 gives 840
        // and returns true.
        return screenHeight - maxOrdinate > getOneDpInPixels(context) * 75;
    }

    /**
     * @param activity
     * @return the width of the window's visible display frame, or 0 if there is no decor view
     */
    public static float getWindowVisibleWidth(Activity activity) {
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            return r.width();

        } else {
            return 0;
        }
    }

    public static boolean isHardwareAccelerated(Canvas canvas) {
        // Below Honeycomb, returns false without any lookup.
        if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)) {
            return false;
        } else {
            Method isHardwareAcceleratedMethod = null;
            try {
                // Looks the method up by reflection; if the lookup fails, the method stays null
                // and false is returned.
                isHardwareAcceleratedMethod = Canvas.class.getMethod(
                        "isHardwareAccelerated");
                isHardwareAcceleratedMethod.setAccessible(true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (isHardwareAcceleratedMethod == null) {
                return false;
            } else {
                try {
                    // Any failure while invoking the method also yields false.
                    Object ret = isHardwareAcceleratedMethod.invoke(canvas);
                    return ((Boolean) ret).booleanValue();
                } catch (IllegalArgumentException e) {
                    return false;
                } catch (IllegalAccessException e) {
                    return false;
                } catch (InvocationTargetException e) {
                    return false;
                }
            }
        }
    }

    /**
     * cachedDisplayMetrics needs no reset, since it is refilled on every use.
     */
    public static void resetCache() {
        cachedStatusBarHeight = 0;
        oneDpInPixels = -1;
    }


    /**
     * colorId is a color resource id, and the view must already hold a drawable. mutate keeps the
     * tint off other users of the same drawable resource, and the wrapped drawable is set back
     * because wrap may return a new wrapper object.
     */
    public static void setImageTintColor(ImageView view, int colorId) {
        Drawable wrappedDrawable = DrawableCompat.wrap(view.getDrawable().mutate());
        ColorStateList mColorStateList = ColorStateList.valueOf(view.getContext().getResources().getColor(colorId));
        DrawableCompat.setTintList(wrappedDrawable, mColorStateList);
        view.setImageDrawable(wrappedDrawable);
    }

    /**
     * @param view
     * @param color a color value, not a color resource id
     */
    public static void tintImageDrawable(ImageView view, int color) {
        // Unlike setImageTintColor, a view without a drawable is left untouched.
        if (view.getDrawable() == null) {
            return;
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(view.getDrawable().mutate());
        DrawableCompat.setTint(wrappedDrawable, color);
        view.setImageDrawable(wrappedDrawable);
    }

    public static void tintCompoundDrawables(TextView tv, int color) {
        Drawable[] drawables = tv.getCompoundDrawables();
        // getCompoundDrawables gives left, top, right and bottom; empty slots are null and
        // skipped. Each drawable is tinted in place and not set back on the view.
        for (Drawable d : drawables) {
            if (d != null) {
                DrawableCompat.setTint(d.mutate(), color);
            }
        }
    }

    public static void tintBackground(View view, int color) {
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
            // View.setBackground needs API 16 or later.
            view.setBackground(drawable);
        }
    }

    /**
     * Skips state-change animations on each compound drawable, then redraws the view and lays it
     * out again.
     */
    public static void refreshCompoundDrawables(TextView tv) {
        Drawable[] drawables = tv.getCompoundDrawables();
        for (Drawable d : drawables) {
            refreshDrawableState(d);
        }
        tv.invalidate();
        tv.requestLayout();
    }

    public static void refreshDrawableState(Drawable d) {
        if (d != null)
            DrawableCompat.jumpToCurrentState(d);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) dpToPxFloat(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before a caller's int cast rounds positive values half up. Example: 10 dp at
        // density 2.75 gives 28.0 and then 28; 1 dp at density 1.5 gives 2.0 and then 2.
        return (float) (dp * metrics.density + 0.5);
    }

    /**
     * Returns -1 before Lollipop. Otherwise it returns the navigation_bar_height resource, and
     * looks at the navigationBarBackground view only when that resource lookup threw and left -1.
     */
    public static int getNavigationBarHeightFromActivity(Activity activity) {
        if (!DeviceChecks.isAtLeastLollipop()) {
            return -1;
        }
        int navigationBarHeightFromResources = -1;
        try {
            navigationBarHeightFromResources = getNavigationBarHeight(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (navigationBarHeightFromResources < 0) {
            View rootView = ((ViewGroup) activity.getWindow().getDecorView());
            View navigationBarView = rootView.findViewById(android.R.id.navigationBarBackground);
            return navigationBarView != null ? navigationBarView.getHeight() : navigationBarHeightFromResources;
        }
        return navigationBarHeightFromResources;
    }


    public static void setNavigationBarColor(Window window, int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setNavigationBarColor to take
            // effect, and a translucent navigation flag would replace the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setNavigationBarColor(color);
        }
    }

    // 屏蔽隐藏API警告
    public static void disableHiddenApiWarning() {
        try {
            // Looks up the String constructor of PackageParser$Package and marks it accessible;
            // any failure is printed and ignored.
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread from its static currentActivityThread() and sets its
            // mHiddenApiWarningShown field to true by reflection. Any failure is printed and
            // ignored.
            Class cls = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cls.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 为view添加圆角背景
     * @param backgroundColor 背景颜色
     * @param corners 圆角值数组
     */
    public static void setRoundedBackground(View view, int backgroundColor, float[] corners) {
        if (view == null) {
            return;
        }
        // corners holds x and y radii for the top-left, top-right, bottom-right and bottom-left
        // corners, and RoundRectShape throws when the array holds fewer than eight values. null
        // gives square corners, and eight values of 12f give 12 px rounded corners.
        RoundRectShape roundRectShape = new RoundRectShape(corners, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(backgroundColor);
        view.setBackground(shapeDrawable);
    }
    /**
     * Float version of dpToPx with the same half-up rounding.
     */
    public static int dp2px(Context context, float dp) { return (int) dpToPxFloat(context, dp); }
    public static DisplayMetrics getDisplayMetrics(Context context) { return context.getResources().getDisplayMetrics(); }
    /** On the dark reading background the icons of a text take the text's own (light) colour. */
    public static void applyNightStyle(TextView view) { tintCompoundDrawables(view, view.getCurrentTextColor()); }
}
