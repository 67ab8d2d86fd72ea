/*
 * Confirm handler of the rename input dialog for one bookmark. It renames the bookmark to the
 * typed text and refreshes that row, or shows a failure toast when the rename is refused.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.outline.bookmark.PDFOutlineWrapper;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.util.ToastUtil;

class BookmarkRenameDialog extends InputDialog {
    final PDFBookmarkAdapter adapter;
    final PDFOutlineWrapper item;
    final int position;

    BookmarkRenameDialog(PDFBookmarkAdapter pDFBookmarkAdapter, PDFOutlineWrapper bookmark, int n2) {
        this.adapter = pDFBookmarkAdapter;
        this.item = bookmark;
        this.position = n2;
    }

    @Override
    public void onInputClick(DialogInterface dialogInterface, int pos, TextInputLayout textInputLayout, CharSequence charSequence) {
        // Empty input is ignored silently, with no rename, no toast and no refresh.
        if (!TextUtils.isEmpty(charSequence)) {
            if (this.item.rename(charSequence.toString())) {
                // reloadData only rebuilds the list without notifying, so the row change is still
                // signalled here; position is the row index captured when the menu was opened.
                this.adapter.reloadData();
                this.adapter.notifyItemChanged(this.position);
            } else {
                ToastUtil.showLong(this.adapter.context, R.string.pdf_bookmark_rename_failed);
            }
        }
    }
}
