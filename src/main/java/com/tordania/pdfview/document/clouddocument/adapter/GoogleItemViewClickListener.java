package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.google.api.services.drive.model.File;
import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * A tap on a folder row opens the folder; on a file row it hands the file to the listener.
 */
class GoogleItemViewClickListener extends SafeClickListener {
    GoogleDocumentAdapter adapter;

    final File file;

    GoogleItemViewClickListener(GoogleDocumentAdapter googleDocumentAdapter, File file) {
        this.adapter = googleDocumentAdapter;
        this.file = file;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener == null) {
            return;
        }
        if ("application/vnd.google-apps.folder".equals(file.getMimeType())) {
            adapter.listener.onFolderSelected(file);
        } else {
            adapter.listener.onItemClicked(file);
        }
    }
}
