/*
 * Opens the recently opened documents screen from the home list. It then sets the session's
 * recent-icon flag to false and logs the visit under the app_frame category.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyDocumentActivity;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;

class RecentClickListener extends SafeClickListener {

    final HomeAdapter adapter;

    RecentClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onViewClick(View v) {
        RecentlyDocumentActivity.launch(v.getContext());
        // Runs after the launch, so the flag is cleared on every tap, whether or not it was
        // already false.
        UserSession.getInstance().setRecentlyIconShown(false);
        EventLogger.logEventWithResource("app_frame", "recentRec", R.string.als_recent_rec_path);
    }
}
