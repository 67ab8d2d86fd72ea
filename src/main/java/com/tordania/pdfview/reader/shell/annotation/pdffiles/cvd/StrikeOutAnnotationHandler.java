/*
 * Text markup tool that creates, and on touch recognises, StrikeOut annotations; all touch, undo
 * and redo work is inherited.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 删除线注释工具
 */
public final class StrikeOutAnnotationHandler extends TextMarkupAnnotationHandler {

    public StrikeOutAnnotationHandler() {
        super(4);
    }

    @Override
    protected PDFAnnotation.AnnotationType isMultiPointType() {
        return PDFAnnotation.AnnotationType.StrikeOut;
    }
}
