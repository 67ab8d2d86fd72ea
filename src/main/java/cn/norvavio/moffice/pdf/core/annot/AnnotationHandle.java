/*
 * Mutable holder for a native annotation handle, with 0 meaning no live annotation; only classes
 * in this package can change it.
 */
package cn.norvavio.moffice.pdf.core.annot;

public class AnnotationHandle {
    long handle = 0;// PDFAnnotationHandle

    public AnnotationHandle(long handle) {
        this.handle = handle;
    }

    /**
     * @return handle
     *     PDFAnnotationHandle
     */
    public long getHandle() {
        return handle;
    }

    /**
     * @param handle PDFAnnot_handle
     */
    void setHandle(long handle) {
        this.handle = handle;
    }
}
