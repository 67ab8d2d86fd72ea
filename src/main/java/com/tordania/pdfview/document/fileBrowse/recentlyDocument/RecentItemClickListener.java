/*
 * Click handler for one recent folder row: it logs an analytics event with the folder name, then
 * opens the recently-sub activity route for that folder.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;

class RecentItemClickListener extends SafeClickListener {
    final RecentlyAdapter adapter;
    final DirectoryEntry item;

    RecentItemClickListener(RecentlyAdapter recentlyAdapter, DirectoryEntry directoryEntry) {
        this.adapter = recentlyAdapter;
        this.item = directoryEntry;
    }

    @Override
    protected void onViewClick(View view) {
        EventLogger.logEvent("app_frame", "recentRec", this.item.name);
        // The extras path and title_name carry the entry's path and name to the opened screen,
        // which is started from the clicked view's context.
        ARouter.getInstance().build("/document/recently/sub/activity").withString("path", this.item.path).withString("title_name", this.item.name).navigation(view.getContext());
    }
}
