/*
 * Click listener whose onViewClick does nothing, so the click is consumed without any action in
 * the Google Drive activity.
 */
package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class GoogleDriveNoOpClickListener extends SafeClickListener {
    final GoogleDriveDocumentActivity activity;

    GoogleDriveNoOpClickListener(GoogleDriveDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
    }
}
