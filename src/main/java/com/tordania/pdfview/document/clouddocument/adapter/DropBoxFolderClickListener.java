package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * Passes the bound entry to the adapter listener as a folder.
 */
class DropBoxFolderClickListener extends SafeClickListener {
    final DropBoxDocumentAdapter adapter;
    final Metadata folder;

    DropBoxFolderClickListener(DropBoxDocumentAdapter dropBoxDocumentAdapter, Metadata dropBoxEntry) {
        this.adapter = dropBoxDocumentAdapter;
        this.folder = dropBoxEntry;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener != null) {
            // The cast assumes the entry is a folder, which bindItem guarantees by attaching this
            // listener only for folder entries.
            adapter.listener.onFolderClick((FolderMetadata) this.folder);
        }
    }
}
