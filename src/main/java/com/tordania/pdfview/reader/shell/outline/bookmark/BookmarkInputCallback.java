/*
 * Handles the OK button of the add-bookmark title dialog by passing the typed text to the manager,
 * which saves a bookmark at the current reading position.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.share.ui.dialog.InputDialog;

class BookmarkInputCallback extends InputDialog {
    final BookmarkManager manager;
    final PDFReader reader;

    BookmarkInputCallback(BookmarkManager bookmarkManager, PDFReader pdfReader) {
        this.manager = bookmarkManager;
        this.reader = pdfReader;
    }

    @Override
    public void onInputClick(DialogInterface dialogInterface, int i, TextInputLayout textInputLayout, CharSequence charSequence) {
        // Empty text is not rejected here; addBookmarkWithTitle shows the empty-title toast for
        // it.
        this.manager.addBookmarkWithTitle(this.reader, charSequence.toString());
    }
}
