/*
 * Routes the annotate and copy checks to the permission manager and passes the manager's answer
 * unchanged to the caller's callback. Each check only adapts the one-method callback to a method
 * reference, so whatever password the manager supplies reaches onResult as it is. A caller can
 * then hand that password to setPassword, which writes it to the document DocumentManager holds at
 * that moment.
 */
package com.tordania.pdfview.reader.reader.afe;

import android.content.Context;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.permission.PermissionManager;

/**
 * The gate in front of edits and copies of a protected document: when the document's permissions
 * allow the action the callback runs at once with a null password, otherwise the owner password
 * is asked for first. It also keeps a password entered there on the document.
 */
public class PasswordPrompt {

    public interface PasswordCallback {
        void onResult(String password);
    }

    private final PermissionManager permissions;

    public PasswordPrompt(PermissionManager permissions) {
        this.permissions = permissions;
    }

    /** Annotating (highlight, underline, strike-out, notes, shapes). */
    public void checkEditPermission(Context context, PasswordCallback callback) {
        permissions.requestAnnotate(context, callback::onResult);
    }

    public void checkCopyPermission(Context context, PasswordCallback callback) {
        permissions.requestEdit(context, callback::onResult);
    }

    /** Keeps the password a prompt accepted; null (no prompt was needed) changes nothing. */
    public void setPassword(String password, boolean asOwner) {
        // The document is looked up at call time, so the password goes to whichever document is
        // open then; with no document the call does nothing.
        PDFDocument document = DocumentManager.getInstance().getDocument();
        if (password != null && document != null) {
            document.updatePassword(password, asOwner);
        }
    }
}
