package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import c.pdffiles.ads.e.f.B;
import c.pdffiles.ads.e.f.k;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * Passes the bound entry to the adapter listener as a folder.
 */
class DropBoxFolderClickListener extends SafeClickListener {
    final DropBoxDocumentAdapter adapter;
    final B folder;

    DropBoxFolderClickListener(DropBoxDocumentAdapter dropBoxDocumentAdapter, B dropBoxEntry) {
        this.adapter = dropBoxDocumentAdapter;
        this.folder = dropBoxEntry;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener != null) {
            // The cast assumes the entry is a k, which bindItem guarantees by attaching this
            // listener only for k entries.
            adapter.listener.onFolderClick((k) this.folder);
        }
    }
}
