package cn.norvavio.moffice.pdf.core.annot;

/**
 * AnnotationObserver under the names its callers override: a added, b removed, c modified.
 */
public abstract class d_2 extends AnnotationObserver {
    public abstract void a(PDFAnnotation annotation);

    public abstract void b(PDFAnnotation annotation);

    public abstract void c(PDFAnnotation annotation);

    @Override
    public void onAnnotationAdded(PDFAnnotation annotation) {
        a(annotation);
    }

    @Override
    public void onAnnotationRemoved(PDFAnnotation annotation) {
        b(annotation);
    }

    @Override
    public void onAnnotationModified(PDFAnnotation annotation) {
        c(annotation);
    }
}
