/*
 * Runs once a password prompt returns while copying a selection: stores the result, then puts the
 * selected text of SelectionAnnotationMenu on the system clipboard as plain text.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;

class CopyTextCallback implements PasswordPrompt.PasswordCallback {
    final SelectionAnnotationMenu owner;
    final Context context;

    CopyTextCallback(SelectionAnnotationMenu owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onResult(String state) {
        // The result is stored, with the true flag, before the selected text is read.
        DocumentManager.getInstance().getPasswordStore().setPassword(state, true);
        String text = this.owner.getSelectedText();
        // A null or empty selection leaves the clipboard unchanged; "Copied Text" is only the
        // clip's label.
        if (!TextUtils.isEmpty(text)) {
            ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", text));
        }
    }
}
