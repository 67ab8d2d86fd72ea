package cn.norvavio.moffice.pdf.core.std;

/**
 * Told when a page render has drawn its pixels.
 */
public interface RenderListener {
    /**
     * Called once, after the pixels of the render are in the bitmap; it carries no result, so the
     * listener must already know which render it watches.
     */
    void onRender();
}
