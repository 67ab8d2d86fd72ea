/*
 * Text markup tool that creates, and on touch recognises, Highlight annotations; all touch, undo
 * and redo work is inherited.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 高亮注释工具
 */
public final class HighlightAnnotationHandler extends TextMarkupAnnotationHandler {

    public HighlightAnnotationHandler() {
        super(2);
    }

    @Override
    protected PDFAnnotation.AnnotationType isMultiPointType() {
        return PDFAnnotation.AnnotationType.Highlight;
    }

}
