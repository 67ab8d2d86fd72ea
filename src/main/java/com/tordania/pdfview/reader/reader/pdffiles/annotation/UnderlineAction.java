/*
 * Runs once the edit-permission check passes. It stores the returned password in the document's
 * password store. It then has the owning selection menu add an underline markup over the current
 * selection, in the color configured for underlines.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.state.AnnotationHelper;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;

class UnderlineAction implements PasswordPrompt.PasswordCallback {
    final SelectionAnnotationMenu owner;

    UnderlineAction(SelectionAnnotationMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String password) {
        DocumentManager.getInstance().getPasswordStore().setPassword(password, true);
        // addTextMarkup reads the page and rectangles from the live selection, so the selection
        // must still be in place when this runs.
        owner.addTextMarkup(PDFAnnotation.AnnotationType.Underline, AnnotationHelper.getInstance().getColor(AnnotationHelper.AnnotationType.Underline));
    }
}
