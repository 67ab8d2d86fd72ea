package com.tordania.pdfview.reader.shell.annotation.core;

import android.content.Context;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import editors.ads.reader.util.Checks;

public class AnnotationRectTracker extends DirtyRectTracker {

    public AnnotationRectTracker(Context context) {
        super(context);
    }

    private boolean isValidAnnotation(PDFAnnotation annot) {
        return null != annot && annot.w();
    }

    public void includeAnnotation(PDFAnnotation annotation) {
        // Annotations that are null, or for which w() returns false, are skipped without error.
        if (!isValidAnnotation(annotation)) {
            return;
        }
        Checks.checkArgument(annotation.w());
        RectF annotRect = new RectF();
        annotation.a(annotRect);
        // Clip the annotation rect to the screen.
        annotRect.intersect(screenRect);
        includeRect(annotRect);
    }
}
