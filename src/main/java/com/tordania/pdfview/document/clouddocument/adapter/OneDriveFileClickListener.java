/*
 * Keeps one OneDrive item and, on a tap, passes it with the tapped view to the adapter's
 * onFileClick. The listener is read at tap time, so nothing happens while it is null.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.onedrive.sdk.extensions.Item;

import com.tordania.pdfview.share.helper.SafeClickListener;

class OneDriveFileClickListener extends SafeClickListener {
    final OneDriveDocumentAdapter adapter;
    final Item item;

    OneDriveFileClickListener(OneDriveDocumentAdapter oneDriveDocumentAdapter, Item oneDriveItem) {
        this.adapter = oneDriveDocumentAdapter;
        this.item = oneDriveItem;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFileClick(this.item, view);
        }
    }
}
