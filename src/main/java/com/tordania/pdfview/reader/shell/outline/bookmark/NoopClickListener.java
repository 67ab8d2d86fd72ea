/*
 * Cancel-button listener for the add-bookmark dialog; its click handler is empty, so pressing
 * cancel saves no bookmark.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final BookmarkManager manager;

    NoopClickListener(BookmarkManager bookmarkManager) {
        this.manager = bookmarkManager;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
