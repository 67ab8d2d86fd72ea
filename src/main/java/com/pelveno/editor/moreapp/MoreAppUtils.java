/*
 * Binds a view inside a layout to the more-apps flow, showing it only while IAPController.getIAP
 * reports false.
 */
package com.pelveno.editor.moreapp;

import android.app.Activity;
import android.view.View;

import com.pelveno.editor.config.ToolsUtils;
import com.pelveno.editor.removeads.IAPController;

public class MoreAppUtils {

    /**
     * The id must name a view inside the given view, because the lookup result is used without a
     * null check. Visibility is decided once here, but the click listener is set either way.
     */
    public static void actionMoreApp(View view, final Activity activity, String id) {
        View viewGroup = view.findViewById(ToolsUtils.findViewId(activity, id));
        if (!IAPController.getIAP(activity)) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }

        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemotesMoreApp.showMoreApp(activity);
            }
        });
    }
}
