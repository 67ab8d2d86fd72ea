/*
 * Listens to the PDF core's annotation events. For each add, removal or modification, it marks the
 * page of the affected annotation dirty in AnnotationListCache, so the shared page cache learns
 * which page's list has changed.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 注解变化监听器
 */
final class AnnotationChangeListener extends cn.norvavio.moffice.pdf.core.annot.AnnotationObserver {

    /**
     * All three overrides react the same way, passing annotation.getPageIndex() to markDirty.
     */
    @Override
    public void onAnnotationAdded(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.getPageIndex());
    }

    @Override
    public void onAnnotationRemoved(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.getPageIndex());
    }

    @Override
    public void onAnnotationModified(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.getPageIndex());
    }
}
