package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Renders a page into the intent's bitmap through the engine: the page lies where the intent's
 * matrix puts its bounds, and only the visible area (the whole bitmap when none is given) is
 * drawn, in 200 ms steps so that a cancelled intent stops early. Pooled in PoolRegistry.renderPool.
 */
public class PDFPageRender extends BasePageRender {
    /** Engine status of a render step. */
    protected static final int RENDER_TOBECONTINUED = 1;
    protected static final int RENDER_FINISHED = 3;

    private boolean finished;

    public PDFPageRender() {
    }

    public PDFPageRender(PDFPage page, RenderIntent renderIntent) {
        init(page, renderIntent);
    }

    @Override
    protected long nativeInit(long pageHandle) {
        // Cleared with each native create, so a reused pooled render starts unfinished.
        finished = false;
        return native_create(pageHandle);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    protected int startRendering(RectF visibleArea, Bitmap bitmap, RectF displayBounds, boolean nightMode) {
        // The native call takes where the whole page lies first, then the area to draw, with flags
        // set to 0.
        return native_startRendering(nativeHandle, bitmap, displayBounds.left, displayBounds.top,
                displayBounds.right, displayBounds.bottom, visibleArea.left, visibleArea.top,
                visibleArea.right, visibleArea.bottom, 0, nightMode);
    }

    protected int continueRendering(int timeout, long handle, Bitmap bitmap) {
        return native_continueRendering(nativeHandle, timeout, handle, bitmap);
    }

    protected void finishRendering() {
        native_finishRendering(nativeHandle);
        finished = true;
    }

    /** The area of the bitmap to draw, in bitmap pixels: the visible area (in page units) through the matrix. */
    protected RectF getRenderArea(Bitmap bitmap, RectF pageRect) {
        // Copied so that mapping leaves the intent's own visible area unchanged.
        RectF visible = renderIntent.getVisibleArea() == null ? null : new RectF(renderIntent.getVisibleArea());
        if (visible != null) renderIntent.getMatrix().mapRect(visible);
        // The area is clamped to the bitmap; with no visible area the whole page rectangle is
        // drawn.
        return clampRect(visible != null ? visible : pageRect, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Draws area of the page laid at pageRect; false if cancelled or the engine failed. */
    protected boolean renderArea(Bitmap bitmap, RectF pageRect, RectF area) {
        page.setRendering(true);
        int ret = startRendering(area, bitmap, pageRect, renderIntent.isNightMode());
        // Each step is given a 200 ms timeout, and a cancel is seen only between steps.
        while (ret == RENDER_TOBECONTINUED && !renderIntent.isCancelled()) {
            ret = continueRendering(200, 0, bitmap);
        }
        // Also called on failure or cancel, so the page's rendering flag drops.
        page.onRendered(bitmap, pageRect);
        // A cancel leaves ret at RENDER_TOBECONTINUED, so it reports false.
        return ret == RENDER_FINISHED;
    }

    @Override
    public void run() {
        Bitmap bitmap = renderIntent.getBitmap();
        RectF pageRect = getPageRect(renderIntent.getMatrix());
        RectF area = getRenderArea(bitmap, pageRect);
        // An empty area draws nothing and the listener is not told, but finishRendering still
        // runs.
        if (area.left < area.right && area.top < area.bottom && renderArea(bitmap, pageRect, area)) {
            listener.onRender();
        }
        finishRendering();
    }

    private native long native_create(long pageHandle);

    protected native int native_startRendering(long handle, Bitmap bitmap, float left, float top, float right,
            float bottom, float visibleLeft, float visibleTop, float visibleRight, float visibleBottom, int flags,
            boolean nightMode);

    protected native int native_continueRendering(long handle, int timeout, long renderHandle, Bitmap bitmap);

    private native void native_finishRendering(long handle);
}
