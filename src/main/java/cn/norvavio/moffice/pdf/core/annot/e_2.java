package cn.norvavio.moffice.pdf.core.annot;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.util.Date;

/**
 * The sticky note (TextAnnotation) under the names its callers use; PDFAnnotation.create makes
 * every sticky note as an e_2.
 */
public class e_2 extends TextAnnotation {
    e_2(PDFPage page, long handle) {
        super(page, handle);
    }

    public void b(Date date) {
        setModificationDate(date);
    }

    public void c(Date date) {
        setCreationDate(date);
    }

    /** Makes this note a reply to the annotation of the same page with that id (its handle). */
    public void b(long repliedId) {
        ((MarkupAnnotation) PDFAnnotation.a(getPage(), repliedId)).addReply(getHandle());
    }
}
