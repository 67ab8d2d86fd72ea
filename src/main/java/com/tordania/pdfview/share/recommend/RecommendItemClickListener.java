/*
 * Handles taps in the recommend dialog: it passes the chosen app to the dialog's listener when one
 * is set, then always logs the app's package through ShareUtils. Long presses are ignored.
 */
package com.tordania.pdfview.share.recommend;

import android.view.View;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

class RecommendItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<AppInfo> {
    final RecommendDialog dialog;

    RecommendItemClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onItemClick(AppInfo appInfo, View view, int position) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onAppSelected(appInfo);
        }
        // Runs whether or not a listener is set.
        ShareUtils.trackShareTarget(appInfo.getPackageName());
    }

    @Override
    public void onItemLongClick(AppInfo appInfo, View view, int position) {
    }
}
