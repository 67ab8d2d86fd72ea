/*
 * Handles taps on Dropbox path-bar entries. The tapped entry is kept and every entry after it is
 * dropped from pathStack, then the activity navigates to that entry's lowercased path.
 */
package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.share.helper.SafeClickListener;

class DropBoxPathClickListener extends SafeClickListener {
    final DropBoxDocumentActivity activity;

    DropBoxPathClickListener(DropBoxDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        Metadata dropBoxEntry = (Metadata) v.getTag();
        int indexOf = activity.pathStack.indexOf(dropBoxEntry);
        // Tapping the last entry, the folder already shown, does nothing.
        if (indexOf == activity.pathStack.size() - 1) {
            return;
        }
        indexOf = activity.pathStack.indexOf(dropBoxEntry);
        int size = activity.pathStack.size();
        // Each pass removes the element just after the tapped one. Example: stack [A,B,C,D] with B
        // tapped gives indexOf 1 and size 4, so two removals leave [A,B].
        for (int i = indexOf; i < size - 1; i++) {
            activity.pathStack.remove(indexOf + 1);
        }
        activity.navigateTo(dropBoxEntry.getPathLower());
    }
}
