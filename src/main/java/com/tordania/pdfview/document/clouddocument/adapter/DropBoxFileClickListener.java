/*
 * Holds one Dropbox entry that DropBoxDocumentAdapter attached to a file row and, on a tap, hands
 * it to the adapter's onFileClick. The listener is looked up at tap time, and a null one makes the
 * tap do nothing.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.share.helper.SafeClickListener;

class DropBoxFileClickListener extends SafeClickListener {
    final DropBoxDocumentAdapter adapter;
    final Metadata file;

    DropBoxFileClickListener(DropBoxDocumentAdapter dropBoxDocumentAdapter, Metadata dropBoxEntry) {
        this.adapter = dropBoxDocumentAdapter;
        this.file = dropBoxEntry;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener != null) {
            // The cast to FileMetadata holds only for entries that bindItem did not treat as folders.
            adapter.listener.onFileClick((FileMetadata) this.file);
        }
    }
}
