package com.tordania.pdfview.reader.shell.annotation.ink;

import android.content.Context;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationRectTracker;

/**
 * The ink annotations written on one page in one go; their joint bounds are the area that page
 * has to redraw.
 */
public class InkStrokeGroup extends AnnotationRectTracker {

    public InkStrokeGroup(Context context) {
        super(context);
    }

    public void add(PDFAnnotation stroke) {
        includeAnnotation(stroke);
    }

    public RectF getBounds() {
        return getDirtyRect();
    }
}
