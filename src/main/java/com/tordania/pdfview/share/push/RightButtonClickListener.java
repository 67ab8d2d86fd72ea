package com.tordania.pdfview.share.push;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/**
 * The push page's right toolbar button: opens the pushed link in the browser.
 */
class RightButtonClickListener implements KSToolbar.ToolbarRightClickListener {
    final PushActivity activity;

    RightButtonClickListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without an app for the link, startActivity throws ActivityNotFoundException. It is
        // caught, so the tap does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pushUrl)));
        } catch (ActivityNotFoundException e) {
            // no browser
        }
    }
}
