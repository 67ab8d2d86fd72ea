/*
 * Text markup tool that creates, and on touch recognises, Underline annotations; all touch, undo
 * and redo work is inherited.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 注释下划线工具类
 */
public final class UnderlineAnnotationHandler extends TextMarkupAnnotationHandler {

    public UnderlineAnnotationHandler() {
        super(3);
    }

    @Override
    protected PDFAnnotation.AnnotationType isMultiPointType() {
        return PDFAnnotation.AnnotationType.Underline;
    }

}
