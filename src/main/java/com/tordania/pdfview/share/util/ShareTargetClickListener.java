/*
 * Reacts to the app picked in a RecommendDialog. It holds the share parameters given when it was
 * built, asks ShareHelper.createShareChooser for a send intent aimed at that app, starts the
 * intent from the stored context and then dismisses the dialog.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;
import android.net.Uri;

import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

/**
 * @see ShareTargetClickListener#onAppSelected(AppInfo)
 * @see ShareHelper
 */
final class ShareTargetClickListener
        implements RecommendDialog.RecommendDialogListener {
    final RecommendDialog dialog;
    final String subject;
    final Uri uri;
    final Context context;
    final String text;

    ShareTargetClickListener(Context context, Uri uri,
                             String subject, String text, RecommendDialog dialog) {
        this.context = context;
        this.uri = uri;
        this.subject = subject;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onAppSelected(AppInfo appInfo) {
        this.context.startActivity(
                ShareHelper.createShareChooser(uri, subject, text, appInfo));
        // ShareHelper passes in the same dialog it attaches this listener to, so the picker closes
        // once the chooser has been started.
        dialog.dismiss();
    }

}
