/*
 * Callbacks for annotation events with empty defaults, so subclasses override only the ones they
 * need.
 */
package cn.norvavio.moffice.pdf.core.annot;

public abstract class AnnotationObserver {
    public void onAnnotationAdded(PDFAnnotation annotation) {
    }

    public void onAnnotationRemoved(PDFAnnotation annotation) {
    }

    public void onAnnotationModified(PDFAnnotation annotation) {
    }
}
