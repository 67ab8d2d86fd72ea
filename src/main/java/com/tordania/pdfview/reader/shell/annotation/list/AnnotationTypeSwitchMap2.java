package com.tordania.pdfview.reader.shell.annotation.list;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 注解类型 switch 映射表
 */
class AnnotationTypeSwitchMap2 {
    /**
     * One slot per constant of PDFAnnotation.b, indexed by ordinal; listed constants get case
     * numbers 1–6, and all others stay 0, which matches no case.
     */
    static final int[] typeOrdinals = new int[PDFAnnotation.b.values().length];

    static {
        try {
            // Each assignment has its own guard, so a constant that is missing skips only its own
            // entry.
            typeOrdinals[PDFAnnotation.b.Highlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.b.Underline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.b.StrikeOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.b.FreeTextTypewriter.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.b.Text.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.b.Ink.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
