/*
 * Runs once the permission prompt is confirmed. It gives the entered password to the current
 * document through updatePassword, then replays the stored menu action through handleMenuAction
 * using the state kept in the BookmarkMenuCallback that created it.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.permission.PermissionManager;

class PasswordRetryCallback implements PermissionManager.ConfirmCallback {
    final BookmarkMenuCallback owner;
    final String text;

    PasswordRetryCallback(BookmarkMenuCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onConfirm(String password) {
        DocumentManager.getInstance().getDocument().updatePassword(password, true);
        BookmarkMenuCallback menu = owner;
        menu.adapter.handleMenuAction(text, menu.renameLabel, menu.deleteLabel, menu.item, menu.position);
    }
}
