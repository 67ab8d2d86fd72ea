package com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;

import java.util.List;

/**
 * 文本标记注释的撤销/重做记录
 */
public class TextMarkupEditParams implements AnnotationItem {
    /**
     * Filled in saveAnnotation; annotation is the object itself, and redo reapplies rects and
     * color and overwrites timestamp.
     */
    public TextMarkupAnnotation annotation;
    public long timestamp;
    public int pageIndex;
    public PDFAnnotation.AnnotationType type;
    public int color;
    public List<RectF> rects;
    public boolean modified = false;
    /** Set for the entry pushed at delete; applying it only removes the annotation again. */
    public boolean keepEditing = false;
    public RectF bounds = new RectF();
}
