/*
 * Base for page renderers that run as Runnable tasks. init stores the page and render intent, then
 * gets a native handle from the page's handle. reset clears those fields and the listener back to
 * empty. Subclasses supply nativeInit and isFinished, and use the helpers that map the page bounds
 * through a matrix and clamp a rectangle to a size.
 */
package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Matrix;
import android.graphics.RectF;

import editors.ads.pdffiles.ads.common.util.DisplayUtil;

public abstract class BasePageRender implements Runnable {

    public static final float margin = DisplayUtil.dp(20);
    public static final float halfMargin = margin * 0.5f;
    protected static final Matrix identityMatrix = new Matrix();
    private static final RenderListener defaultListener = new NoOpRenderListener();
    protected RenderListener listener;

    protected PDFPage page;
    protected RenderIntent renderIntent;
    protected long nativeHandle;

    protected void init(PDFPage page, RenderIntent renderIntent) {
        this.page = page;
        this.renderIntent = renderIntent;
        // The page must be set and non-null before this call, because its handle is what
        // nativeInit turns into this renderer's handle.
        this.nativeHandle = nativeInit(this.page.getHandle());
    }

    public void reset() {
        this.listener = null;
        this.page = null;
        this.renderIntent = null;
        this.nativeHandle = 0;
    }

    public void setListener(RenderListener listener) {
        // A null listener is replaced by the shared no-op one, so onRender can be called without a
        // null check.
        this.listener = (listener == null) ? defaultListener : listener;
    }

    protected RectF getPageRect(Matrix matrix) {
        final RectF rect = new RectF();
        this.page.getBounds(rect);
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Each edge is clamped on its own, so the result can still be inverted. For example, with
     * width 100 and height 80, (-10, 5, 120, 90) becomes (0, 5, 100, 80).
     */
    protected RectF clampRect(RectF rect, int width, int height) {
        final RectF clamped = new RectF();
        clamped.left = Math.max(rect.left, 0);
        clamped.top = Math.max(rect.top, 0);
        clamped.right = Math.min(rect.right, width);
        clamped.bottom = Math.min(rect.bottom, height);
        return clamped;
    }

    protected abstract long nativeInit(long handle);

    public abstract boolean isFinished();

    static class NoOpRenderListener implements RenderListener {

        @Override
        public void onRender() {
        }
    }
}
