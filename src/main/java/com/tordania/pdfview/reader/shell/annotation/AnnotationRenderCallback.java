/*
 * Page listener that a focus jump waits on: once the target page renders it shows the stored
 * annotation if showLoading was set, and a failed render does nothing.
 */
package com.tordania.pdfview.reader.shell.annotation;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.reader.view.PageView;

final class AnnotationRenderCallback implements PageView.PageListener {
    final boolean showLoading;
    final PDFAnnotation annotation;

    AnnotationRenderCallback(boolean showLoading, PDFAnnotation annotation) {
        this.showLoading = showLoading;
        this.annotation = annotation;
    }

    @Override
    public void onPageRendered(int pageNum) {
        if (this.showLoading) {
            AnnotationUtil.showAnnotationOnPage(this.annotation);
        }
    }

    @Override
    public void onPageFailed(int pageNum) {
    }
}
