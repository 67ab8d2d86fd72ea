/*
 * Runs once a password prompt returns for a highlight: stores the result, then places the owner's
 * annotation on the saved rectangle, builds its appearance and redraws that part of the page.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;

class SelectionHighlightCallback implements PasswordPrompt.PasswordCallback {
    final SelectionAnnotationMenu owner;
    final RectF rect;

    SelectionHighlightCallback(SelectionAnnotationMenu owner, RectF rectF) {
        this.owner = owner;
        this.rect = rectF;
    }

    public void onResult(String state) {
        DocumentManager.getInstance().getPasswordStore().setPassword(state, true);
        // The same rectangle goes to the annotation and to the page invalidation, in that order
        // after the appearance is built.
        this.owner.annotation.setRect(this.rect);
        this.owner.annotation.generateAppearance();
        this.owner.invalidateSelectionPage(this.rect);
    }
}
