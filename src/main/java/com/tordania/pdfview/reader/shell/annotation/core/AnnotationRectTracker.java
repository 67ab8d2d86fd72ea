package com.tordania.pdfview.reader.shell.annotation.core;

import android.content.Context;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import editors.ads.reader.log.Preconditions;

public class AnnotationRectTracker extends DirtyRectTracker {

    public AnnotationRectTracker(Context context) {
        super(context);
    }

    private boolean isValidAnnotation(PDFAnnotation annot) {
        return null != annot && annot.isValid();
    }

    public void includeAnnotation(PDFAnnotation annotation) {
        // Annotations that are null, or for which isValid() returns false, are skipped without error.
        if (!isValidAnnotation(annotation)) {
            return;
        }
        Preconditions.checkArgument(annotation.isValid());
        RectF annotRect = new RectF();
        annotation.getRect(annotRect);
        // Clip the annotation rect to the screen.
        if (!annotRect.intersect(screenRect)) {
            return;
        }
        includeRect(annotRect);
    }
}
