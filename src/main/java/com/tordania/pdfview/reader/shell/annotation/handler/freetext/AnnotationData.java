/*
 * A plain mutable record for one free-text item, holding its PDFAnnotation, bounds, scale, text,
 * type and a dirty flag, usable as an AnnotationItem in history stacks.
 */
package com.tordania.pdfview.reader.shell.annotation.handler.freetext;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;

public class AnnotationData implements AnnotationItem {
    // Dirty flag
    public boolean dirty;
    // Annotation
    public PDFAnnotation annotation;
    // Bounding Rect
    public RectF bounds;
    // Scale
    public float scale;
    // Text content
    public String text;
    // Annotation type
    public int type;
}
