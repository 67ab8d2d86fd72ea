/*
 * Keeps the screen point of the tap that opened the edit dialog, and on confirm passes the typed
 * text and that point to InkTool.addTextAnnotation.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditDialog;

class EditConfirmListener implements AnnotationInfoEditDialog.OnInputConfirmListener {
    final float startX;
    final float startY;
    final InkTool owner;

    EditConfirmListener(InkTool inkTool, float x, float y) {
        owner = inkTool;
        startX = x;
        startY = y;
    }

    @Override
    public void onInputConfirmed(int i, String text) {
        owner.addTextAnnotation(text, startX, startY);
    }
}
