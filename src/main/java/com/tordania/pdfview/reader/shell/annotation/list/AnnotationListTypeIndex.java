/*
 * Maps each annotation type's ordinal to a small case number for the annotation list, filled in
 * once when the class loads. The adapter uses these numbers to index its seven-entry name and icon
 * arrays, so every value stays between 0 and 6.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

/**
 * 注解类型 switch 映射表
 */
class AnnotationListTypeIndex {
    /**
     * One slot per constant of PDFAnnotation.AnnotationType, indexed by ordinal; listed constants get case
     * numbers 1–6, and all others stay 0, which matches no case.
     */
    static final int[] typeOrdinals = new int[PDFAnnotation.AnnotationType.values().length];

    static {
        // Example: the Highlight slot gets 1, which the adapter reads as the highlight name and
        // icon.
        try {
            // Each assignment has its own guard, so a constant that is missing skips only its own
            // entry.
            typeOrdinals[PDFAnnotation.AnnotationType.Highlight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.AnnotationType.Underline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.AnnotationType.StrikeOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.AnnotationType.FreeTextTypewriter.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // A Text annotation's row uses entry 5, the popup-text name and icon.
            typeOrdinals[PDFAnnotation.AnnotationType.Text.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[PDFAnnotation.AnnotationType.Ink.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
