/*
 * One-shot draw callback that detaches itself from the owner's rendering, then commits the owner's
 * ink trace unless a save is already pending.
 */
package com.tordania.pdfview.reader.shell.annotation.ink.edit;

import android.graphics.Canvas;

import com.tordania.pdfview.reader.reader.render2.DrawListener;

class AnnotationDrawListener implements DrawListener {
    final InkAnnotationEdit owner;
    
    AnnotationDrawListener(InkAnnotationEdit owner) {
        this.owner = owner;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs before the flag check, so the listener is removed even when no commit happens.
        owner.removeRenderListener();
        if (!owner.pendingSave) {
            // Commit only once, on the first draw.
            owner.commitInkTrace();
            owner.pendingSave = true;
        }
    }
    
}
