package cn.norvavio.moffice.pdf.core.std;

/**
 * Called once when the page work it was handed to (a render, or all renders of a page) is over.
 */
public interface Completion {
    /**
     * This can run on the render thread or on the caller's thread, and it may start new renders.
     */
    void onComplete();
}
