/*
 * Jumps back to a breadcrumb. Every breadcrumb view carries its PathEntry as a tag, and setting
 * that entry as current trims the breadcrumbs and reloads.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class PathTagClickListener extends SafeClickListener {

    final PhoneDocumentActivity activity;

    PathTagClickListener(PhoneDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        // The cast needs the tag to be a PathEntry. Both firstPathText and the views from
        // createPathView are tagged that way.
        activity.phoneViewModel.currentPath.set((PhoneViewModel.PathEntry) v.getTag());
    }

}
