package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import c.pdffiles.ads.e.f.B;
import c.pdffiles.ads.e.f.i;

import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * Passes the bound entry to the adapter listener as a file.
 */
class DropBoxFileClickListener extends SafeClickListener {
    final DropBoxDocumentAdapter adapter;
    final B file;

    DropBoxFileClickListener(DropBoxDocumentAdapter dropBoxDocumentAdapter, B dropBoxEntry) {
        this.adapter = dropBoxDocumentAdapter;
        this.file = dropBoxEntry;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener != null) {
            // The cast to i holds only for entries that bindItem did not treat as k.
            adapter.listener.onFileClick((i) this.file);
        }
    }
}
