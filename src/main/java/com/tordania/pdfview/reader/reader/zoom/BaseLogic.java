/*
 * Drives reflow reading for one document. It builds a PageRenderer from the saved zoom and font
 * size, receives slot results, and turns page turns, scrolling, zoom and window resizes into
 * renderer calls. Slot 1 is the centre page and slots 0 and 2 are its neighbours. A page turn
 * shifts at once when the needed neighbour slot is filled. Otherwise a waiting flag is set, and
 * onSlotStateChange performs the shift when that slot renders or fails. Results and offsets go to
 * one RenderCallback; the start and end of a wait go to a PageEventListener.
 */
package com.tordania.pdfview.reader.reader.zoom;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.reflow.render.ReadMgrSession;
import com.tordania.pdfview.reader.reflow.render.RenderBuffer;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ZoomLevel;
import editors.ads.reader.log.Preconditions;

public class BaseLogic extends BasePageView implements PageRenderListener {
    private static final String TAG = null;
    /**
     * Copy of the last rect given to scheduleSizeCheck; ReflowSizeCheckTask clears it after it
     * runs.
     */
    RectF pendingRect;
    private Context context;
    /**
     * Accumulated scroll offset; scrollBy adds to it and resetOffset returns it to 0.
     */
    private float currentOffset;
    /**
     * Set when a page turn finds its neighbour slot empty. While either flag is set, isWaiting is
     * true and scrollBy refuses to move.
     */
    private boolean waitingPrev;
    private boolean waitingNext;
    private RenderCallback callback;
    private PageEventListener pageEventListener;
    private float maxOffset;
    private Runnable sizeCheckTask;
    /**
     * Latest page rect from onReflowResized, starting as the full screen. Both resize paths
     * compare the renderer's centre bitmap against it.
     */
    RectF pageRectF;
    PageRenderer renderer;

    public BaseLogic(Context context) {
        this.pageRectF = new RectF(0.0f, 0.0f, (float) DensityUtils.getWidth(), (float) DensityUtils.getHeight());
        this.maxOffset = Float.MAX_VALUE;
        this.sizeCheckTask = new ReflowSizeCheckTask(this);
        this.context = context;
        final ReaderSettings readerSettings = ReaderState.getInstance().getReaderState();
        readerSettings.getBgMode();
        float zoom = new ZoomLevel.ZoomLevelFactory(readerSettings.getRotationMode()).create().getZoom();
        // Only the first construction may restore a saved font size; markNotFirstRun sends later
        // instances down the path without a font size.
        if (ReaderState.getInstance().isFirstRun()) {
            ReadRecord layout = ReaderState.getInstance().getPageLayout();
            if (layout != null && layout.reflowData != null) {
                this.renderer = new PageRenderer(context, DocumentManager.getInstance().getDocument(), ReaderState.getInstance().isPageMode(), layout.reflowData.fontSize, zoom);
            } else {
                // Without a saved record or reflow data, the four-argument constructor takes the
                // window zoom from ZoomScale.
                this.renderer = new PageRenderer(context, DocumentManager.getInstance().getDocument(), ReaderState.getInstance().isPageMode(), zoom);
            }
            ReaderState.getInstance().markNotFirstRun();
        } else {
            this.renderer = new PageRenderer(context, DocumentManager.getInstance().getDocument(), ReaderState.getInstance().isPageMode(), zoom);
        }
        // Routes the renderer's slot results back to this class's onSlot, onLoadError and
        // onRenderFinished methods.
        this.renderer.setRenderListener(this);
    }

    public void setMaxOffset(float maxOffset) {
        this.maxOffset = maxOffset;
    }

    @Override
    public void dispose() {
        // The superclass unregisters from DrawWindowManager. Removing the delayed size check keeps
        // it from touching the renderer after release.
        super.dispose();
        this.pageEventListener = null;
        TaskExecutor.getInstance().removeCallback(this.sizeCheckTask);
        this.renderer.release();
        this.context = null;
    }

    public PageRenderer getRenderer() {
        return this.renderer;
    }

    public float getCurrentOffset() {
        return this.currentOffset;
    }

    public ScreenIndex getReflowPage() {
        return this.renderer.getCurrentReflowPage();
    }

    public RectF getPageRectF() {
        return this.pageRectF;
    }

    @Override
    public void onRenderFinished() {
        if (this.callback != null) {
            this.callback.onRenderFinished();
        }
    }

    public ReadMgrSession getRenderConfig() {
        return this.renderer.getRenderer();
    }

    public RectF getPendingRect() {
        return this.pendingRect;
    }

    public boolean isWaiting() {
        return this.waitingPrev || this.waitingNext;
    }

    /**
     * Also lifts the offset limit and reports offset 0 to the callback.
     */
    public void resetOffset() {
        this.currentOffset = 0.0f;
        this.maxOffset = Float.MAX_VALUE;
        if (this.callback != null) {
            this.callback.onScaleChanged(this.currentOffset);
        }
    }

    /**
     * Needs slot 2 for this direction; if it is still empty, the shift waits for
     * onSlotStateChange(2).
     */
    public void prevPage() {
        if (this.renderer.isSlotEmpty(2)) {
            this.waitingPrev = true;
            if (this.pageEventListener != null) {
                this.pageEventListener.onPageMoved();
            }
        } else {
            this.renderer.shiftForward();
        }
    }

    /**
     * Mirror of prevPage, using slot 0 and shiftBackward.
     */
    public void nextPage() {
        if (this.renderer.isSlotEmpty(0)) {
            this.waitingNext = true;
            if (this.pageEventListener != null) {
                this.pageEventListener.onPageMoved();
            }
        } else {
            this.renderer.shiftBackward();
        }
    }

    public int getPageCount() {
        return this.renderer.getPageCount();
    }

    public void resetRenderer() {
        this.renderer.reset();
    }

    /**
     * Clears the callback only when the same object is passed, so an older caller cannot remove a
     * newer callback.
     */
    public void removeCallback(RenderCallback cb) {
        if (this.callback == cb) {
            this.callback = null;
        }
    }

    @Override
    public void onSlotCleared(RenderBuffer frame) {
        // An incomplete frame is logged and dropped and does not finish a waiting page turn.
        if (frame.isIncomplete()) {
            Logger.logInfo(TAG, "onPreBitmapReady get invalied page");
            return;
        }
        if (this.callback != null) {
            this.callback.onPageNext(frame.getPage(), frame.getBitmap());
        }
        this.onSlotStateChange(0);
    }

    public void setCallback(RenderCallback cb) {
        this.callback = cb;
    }

    /**
     * Returns false without moving when dy is 0 or a page turn is pending. Otherwise the callback,
     * which must be set, gets the new total without animation. For example, offset 30 with dy -10
     * reports 20.
     */
    public boolean scrollBy(float dy) {
        if (dy == 0.0f) {
            return false;
        }
        if (this.isWaiting()) {
            return false;
        }
        Preconditions.logValue(this.callback);
        this.currentOffset += dy;
        this.callback.onScaleChangedAnimated(this.currentOffset, false);
        return true;
    }

    /**
     * Starts a fresh layout from the given screen index; the renderer stays busy until its worker
     * calls onRenderStart.
     */
    public void setReflowSize(int width, int height) {
        this.renderer.renderPage(new ScreenIndex(width, height));
    }

    public boolean canMove(boolean isPrev) {
        if (isPrev) {
            return this.renderer.hasPrev();
        }
        return this.renderer.hasNext();
    }

    @Override
    public void onSlotPrepared(RenderBuffer frame) {
        if (frame.isIncomplete()) {
            Logger.logInfo(TAG, "onNextBitmapReady get invalied page");
            return;
        }
        if (this.callback != null) {
            this.callback.onPageReady(frame.getPage(), frame.getBitmap());
        }
        this.onSlotStateChange(2);
    }

    public void zoom(boolean zoomIn) {
        // Zoom requests made during a re-layout are dropped, not queued.
        if (this.renderer.isIdle()) {
            float zoom = ZoomScale.stepZoom(zoomIn);
            // A negative step from ZoomScale is ignored and nothing is rendered.
            if (zoom < 0.0f) {
                return;
            }
            this.renderer.applyScale(zoom);
        }
    }

    public void renderRange(final int width, final int height) {
        this.renderer.renderRange(width, height);
    }

    @Override
    public void onSlotRendered(RenderBuffer frame) {
        // Result for the centre slot; the offset is reset because the centre page changed.
        if (this.callback != null) {
            this.callback.onPagePrev(frame.getPage(), frame.getBitmap());
        }
        this.resetOffset();
    }

    /**
     * Runs once neighbour slot 0 or 2 has a result, good or failed. If a page turn was waiting on
     * that slot, it shifts, signals onPageReady and resets the offset. Otherwise it only
     * re-reports the current offset.
     */
    private void onSlotStateChange(final int slot) {
        switch (slot) {
            case 0: {
                if (this.waitingNext) {
                    this.waitingNext = false;
                    this.renderer.shiftBackward();
                    if (this.pageEventListener != null) {
                        this.pageEventListener.onPageReady();
                    }
                    this.resetOffset();
                    break;
                }
                if (this.callback != null) {
                    this.callback.onScaleChanged(this.currentOffset);
                    break;
                }
                break;
            }
            case 2: {
                if (this.waitingPrev) {
                    this.waitingPrev = false;
                    this.renderer.shiftForward();
                    if (this.pageEventListener != null) {
                        this.pageEventListener.onPageReady();
                    }
                    this.resetOffset();
                    break;
                }
                if (this.callback != null) {
                    this.callback.onScaleChanged(this.currentOffset);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onLoadError(int slot) {
        // Failures on slot 0 or 2 still run onSlotStateChange, so a pending page turn completes. A
        // slot 1 failure goes only to the callback.
        switch (slot) {
            case 0: {
                Logger.logDebug(TAG, "PAGE_PRE load Failure");
                this.onSlotStateChange(0);
                break;
            }
            case 2: {
                Logger.logDebug(TAG, "PAGE_NEXT load Failure");
                this.onSlotStateChange(2);
                break;
            }
        }
        if (this.callback != null) {
            this.callback.onLoadError(slot);
        }
    }

    public void onReflowResized(RectF prev, RectF newSize) {
        this.pageRectF.set(newSize);
        final int[] size = new int[2];
        this.renderer.fillPageSize(size);
        // fillPageSize writes the height first and the width second. A centre bitmap 1080 wide and
        // 1920 high gives {1920, 1080}, so a rotated rect 1920 wide and 1080 high counts as
        // changed. With no centre bitmap the array stays {0, 0}, and any non-empty rect counts as
        // changed.
        final boolean sizeChanged = size[0] != (int) this.pageRectF.height() || size[1] != (int) this.pageRectF.width();
        if (sizeChanged) {
            // Multi-window detection requires Android 7.0 or later, and the context must be an
            // Activity.
            final boolean multiWindow = DeviceChecks.isAtLeastNougat() && com.tordania.pdfview.share.util.DensityUtils.isInMultiWindowMode((Activity) this.context);
            // In multi-window mode, or while a render is in flight, defer the resize
            if (multiWindow) {
                this.scheduleSizeCheck(newSize);
            } else if (this.renderer.isIdle()) {
                this.renderer.updateSize((int) this.pageRectF.width(), (int) this.pageRectF.height());
            } else {
                this.scheduleSizeCheck(newSize);
            }
        }
    }

    /**
     * Saves the page to outFile at size[0] by size[1]. The reflow's current offset applies only
     * when the page is the one the current screen starts on; other pages start at offset 0.
     */
    public boolean reflowPage(final PDFPageReflow page, final float[] size, final String outFile) {
        final ReflowViewLogic reflow = this.getRenderConfig().getReflow();
        final ScreenIndex copyCurrent = reflow.copyCurrent();
        final int startPage = copyCurrent.getStartPage();
        final int pageIndex = page.pageIndex;
        final int currentOffset = reflow.getCurrentOffset();
        return page.saveImage((startPage == pageIndex) ? currentOffset : 0, size[0], size[1], outFile);
    }

    /**
     * Each call cancels the pending check and posts a new one 500 ms later, so a burst of resizes
     * leads to one check against the latest pageRectF.
     */
    public void scheduleSizeCheck(final RectF pendingRect) {
        this.pendingRect = new RectF(pendingRect);
        TaskExecutor.getInstance().removeCallback(this.sizeCheckTask);
        TaskExecutor.getInstance().postDelayed(this.sizeCheckTask, 500L);
    }

    /**
     * Ignored while the renderer is busy; PageRenderer.setZoom also skips values almost equal to
     * the current zoom.
     */
    public void setScale(final float scale) {
        if (this.renderer.isIdle()) {
            this.renderer.setZoom(scale);
        }
    }

    /**
     * Rect changes that arrive through PageRectForwarder have no effect here.
     */
    @Override
    public void setRect(RectF rect) {
    }

    @Override
    public void setRectAnimated(RectF rect, boolean animated) {
    }

    @Override
    public int getType() {
        // Type under which BasePageView registers this view with DrawWindowManager.
        return 2;
    }

    /**
     * Tells the host when a page turn starts waiting for a neighbour slot and when that wait ends.
     */
    public interface PageEventListener {
        void onPageReady();

        void onPageMoved();
    }
}
