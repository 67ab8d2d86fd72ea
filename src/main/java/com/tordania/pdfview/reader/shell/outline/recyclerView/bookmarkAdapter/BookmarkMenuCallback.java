/*
 * Handles a choice in a bookmark's popup menu. When the document permissions say the user is not
 * the owner, it requests all permissions and passes a PasswordRetryCallback that replays the
 * chosen label afterwards. Otherwise the label goes straight to the adapter's handleMenuAction.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter;

import android.view.View;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.outline.bookmark.PDFOutlineWrapper;
import com.tordania.pdfview.share.ui.widgets.popupmenu.MenuPopupWindow;

class BookmarkMenuCallback implements MenuPopupWindow.MenuItemCallback {
    final PDFBookmarkAdapter adapter;
    /**
     * The labels are kept because handleMenuAction identifies the choice by string equality, so
     * they must be the same strings the menu displays.
     */
    final String renameLabel;
    final String deleteLabel;
    final PDFOutlineWrapper item;
    final int position;

    BookmarkMenuCallback(PDFBookmarkAdapter adapter, String strRename, String strDelete, PDFOutlineWrapper bookmark, int position) {
        this.adapter = adapter;
        this.renameLabel = strRename;
        this.deleteLabel = strDelete;
        this.item = bookmark;
        this.position = position;
    }

    @Override
    public void onItemClick(View anchorView, String label) {
        if (!DocumentManager.getInstance().getPermissions().isOwner()) {
            DocumentManager.getInstance().getPermissions().requestAllPermissions(adapter.getContext(), new PasswordRetryCallback(this, label));
        } else {
            adapter.handleMenuAction(label, renameLabel, deleteLabel, item, position);
        }
    }
}
