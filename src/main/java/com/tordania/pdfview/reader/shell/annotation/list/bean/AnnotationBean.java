package com.tordania.pdfview.reader.shell.annotation.list.bean;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * What AnnotationUtil reads and rebinds on a listed annotation; the list's AnnotationNode is the
 * one implementation, so the cache's nodes are passed wherever a bean is expected.
 */
public interface AnnotationBean {
    /**
     * Page and id together identify an entry, since the id is numbered per page.
     */
    int getPageNum();

    /** The annotation's serial number on its page. */
    long getAnnotationId();

    boolean hasParent();

    AnnotationBean getParent();

    /** Reloads the fields (and replies) from the given annotation. */
    void setAnnotation(PDFAnnotation annotation);

    /** Bounds of this entry or of its reply that is the given annotation; null when neither is. */
    RectF getBounds(PDFAnnotation annotation);
}
