package com.pelveno.editor.config;

import android.content.Context;

import com.pelveno.editor.init.ToolsAll;

/**
 * View ids by name, for the ad and shortcut views the ads module adds to the app's layouts.
 */
public class ToolsUtils {
    /**
     * Returns 0 when the app has no view id of that name.
     */
    public static int findViewId(Context context, String name) {
        return ToolsAll.findViewId(context, name);
    }
}
