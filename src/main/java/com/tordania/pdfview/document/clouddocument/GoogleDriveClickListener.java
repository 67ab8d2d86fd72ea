package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * Each click of the upload button starts the activity's upload (or folder choice).
 */
class GoogleDriveClickListener extends SafeClickListener {
    final GoogleDriveDocumentActivity activity;

    GoogleDriveClickListener(GoogleDriveDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        activity.upload();
    }
}
