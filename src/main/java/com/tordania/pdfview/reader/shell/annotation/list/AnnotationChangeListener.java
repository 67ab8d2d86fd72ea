package com.tordania.pdfview.reader.shell.annotation.list;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 注解变化监听器
 */
final class AnnotationChangeListener extends cn.norvavio.moffice.pdf.core.annot.d_2 {

    /**
     * All three overrides react the same way, passing annotation.q() to markDirty.
     */
    @Override
    public void a(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.q());
    }

    @Override
    public void b(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.q());
    }

    @Override
    public void c(PDFAnnotation annotation) {
        AnnotationListCache.markDirty(annotation.q());
    }
}
