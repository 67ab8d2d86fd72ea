/*
 * Holds one text annotation's editable state in public fields: the page index, bounds, timestamp,
 * text, type, color and selection flag. It also holds the annotation object that InkTool pushes
 * onto its pool and then deletes or restores on undo and redo.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.TextAnnotation;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;

public class AnnotationRecord implements AnnotationItem {
    /**
     * Starts at -1, and the seven-argument constructor leaves it at that value.
     */
    public long annotationId = -1;
    public TextAnnotation annotationObject;
    public int page;
    public RectF bounds;
    public long timestamp;
    public String text;
    public boolean selected;
    public int type;
    public int color;

    public AnnotationRecord() {
    }

    public AnnotationRecord(int page, long annotationId, int type, String text, int color, long timestamp, RectF bounds) {
        this.page = page;
        this.type = type;
        this.text = text;
        this.color = color;
        this.timestamp = timestamp;
        this.bounds = bounds;
    }
}
