/*
 * Shows a loading screen as a dialog. Its layout is looked up by name in the host app's resources
 * when the dialog is created.
 */
package com.pelveno.editor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.pelveno.editor.init.ToolsAll;

/**
 * Full-screen "loading ad" dialog that AdsUtil shows while an ad loads.
 */
public class DialogLoadingAds extends Dialog {
    private final Activity activity;

    public DialogLoadingAds(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a layout of that name the id is 0, and inflating it fails.
        setContentView(ToolsAll.getIdLayout(activity, "dialog_loading_ads"));
    }
}
