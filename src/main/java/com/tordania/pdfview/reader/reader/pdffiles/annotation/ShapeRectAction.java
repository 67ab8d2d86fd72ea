/*
 * Runs once the edit-permission check passes. It stores the password, applies the captured
 * rectangle to the owner's current annotation, rebuilds that annotation's appearance and redraws
 * the selection's page.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;

class ShapeRectAction implements PasswordPrompt.PasswordCallback {
    final RectF rect;

    final SelectionAnnotationMenu owner;

    ShapeRectAction(SelectionAnnotationMenu owner, RectF rect) {
        this.owner = owner;
        this.rect = rect;
    }

    @Override
    public void onResult(String password) {
        DocumentManager.getInstance().getPasswordStore().setPassword(password, true);
        owner.annotation.setRect(rect);
        // The appearance is rebuilt only after the rectangle has changed.
        owner.annotation.generateAppearance();
        owner.invalidateSelectionPage(rect);
    }
}
