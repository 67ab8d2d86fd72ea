/*
 * Receives the password dialog's results for DocumentOpenHandler: an entered password starts a new
 * open attempt through the opener, and cancel dismisses the dialog, then finishes the activity
 * after a short delay.
 */
package com.tordania.pdfview.reader.open;

import editors.ads.crypto.Logger;

/**
 * Password dialog callback.
 */
class PasswordCallbackImpl implements PasswordDialogHelper.PasswordCallback {

    final DocumentOpenHandler owner;

    PasswordCallbackImpl(DocumentOpenHandler handler) {
        this.owner = handler;
    }

    /**
     * Handles the password response.
     *
     * @param password The entered password.
     */
    @Override
    public void onPasswordEntered(String password) {
        // With the opener collected there is nothing to reopen with, so the entry is logged and
        // treated as a cancel.
        if (owner.openerRef == null || owner.openerRef.get() == null) {
            Logger.logError("PDFMsgHandler", "Open is null");
            onCancel();
            return;
        }
        DocumentOpener opener = owner.openerRef.get();
        // Starts a fresh worker thread with this password; its success or failure comes back as
        // handler messages.
        opener.openDocument(password);
    }

    @Override
    public void onCancel() {
        // Dismiss is queued before the delayed finish, so the dialog closes first.
        owner.sendDismiss();
        owner.sendFinishDelayed();
    }
}
