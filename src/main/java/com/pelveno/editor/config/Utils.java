package com.pelveno.editor.config;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelveno.editor.init.ToolsAll;

/**
 * Ad slots: each call names the container view of a slot and the ad to put in it. No ad network
 * SDK is part of this build, so a slot never gets an ad: it is left empty and collapsed.
 */
public class Utils {
    public static void initBannerAdMob(Activity activity, String viewName, String adName) {
        // The id is looked up by name; collapse accepts a null view, so a slot absent from the
        // layout is skipped.
        collapse(activity.findViewById(ToolsAll.findViewId(activity, viewName)));
    }

    public static void initNativeBannerAdMob(Activity activity, String viewName, String adName) {
        collapse(activity.findViewById(ToolsAll.findViewId(activity, viewName)));
    }

    public static void initNativeAdMod(Activity activity, String viewName, String adName) {
        collapse(activity.findViewById(ToolsAll.findViewId(activity, viewName)));
    }

    public static void initNativeAdMod(Activity activity, String viewName, String adName, View root) {
        // Searches root instead of the activity, for slots in a view that may not be attached yet.
        collapse(root.findViewById(ToolsAll.findViewId(activity, viewName)));
    }

    public static void initNativeBannerAdMobDialog(Activity activity, String viewName, String adName, LinearLayout slot) {
        // The slot view is given directly, so no lookup by name is needed.
        collapse(slot);
    }

    /**
     * GONE rather than INVISIBLE, so the empty slot takes no space in the layout.
     */
    private static void collapse(View slot) {
        if (slot != null) {
            slot.setVisibility(View.GONE);
        }
    }
}
