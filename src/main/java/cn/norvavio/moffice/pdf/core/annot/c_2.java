package cn.norvavio.moffice.pdf.core.annot;

/**
 * A document's annotation observers under the names its callers use; PDFDocument is one.
 */
public interface c_2 {
    void addObserver(AnnotationObserver observer);

    void removeObserver(AnnotationObserver observer);

    /** The page count. */
    int l();

    default void a(AnnotationObserver observer) {
        addObserver(observer);
    }

    default void b(AnnotationObserver observer) {
        removeObserver(observer);
    }
}
