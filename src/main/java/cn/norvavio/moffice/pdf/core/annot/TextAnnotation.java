/*
 * Markup annotation of the Text type; only code in this package can build it from a page and a
 * long value.
 */
package cn.norvavio.moffice.pdf.core.annot;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

public class TextAnnotation extends MarkupAnnotation {
    TextAnnotation(PDFPage page, long paramLong) {
        super(page, paramLong, cn.norvavio.moffice.pdf.core.annot.PDFAnnotation.AnnotationType.Text);
    }
}
