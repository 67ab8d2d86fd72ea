/*
 * Contract for an editable annotation: it exposes its annotation, type and bounds, takes a T
 * selection, and edits or deletes.
 */
package com.tordania.pdfview.reader.shell.annotation.textmarkup;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

public interface AnnotationHandler<T> {
    void delete();

    PDFAnnotation getAnnotation();

    RectF getBounds();

    void onSelect(T t);

    void edit();

    PDFAnnotation.AnnotationType getType();
}
