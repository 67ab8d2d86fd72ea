package com.tordania.pdfview.reader.shell.annotation.edit;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * The annotation that the overlay view has open for editing (textmarkup.AnnotationEditor is the
 * implementation).
 */
public interface AnnotationEdit {
    /**
     * Both methods refer to the annotation currently open for editing.
     */
    PDFAnnotation getAnnotation();

    RectF getBounds();
}
