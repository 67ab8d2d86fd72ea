/*
 * Renders reflowed pages into three bitmap slots using a RenderThread worker around a
 * ReadMgrSession. Slot 1 holds the centre page and slots 0 and 2 its neighbours. Each slot has a
 * state: 0 empty, 1 rendered, 2 failed. Results arrive in onRenderComplete and are chained, so
 * slot 1 renders first, then slot 2, then slot 0 if still empty. A page jump or a change of size,
 * zoom or scale resets the states and sets busy. While busy, shifts, setting changes and incoming
 * results are ignored, until onRenderStart clears the flag and restarts at slot 1.
 */
package com.tordania.pdfview.reader.reader.zoom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;
import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.reflow.render.RenderBuffer;
import com.tordania.pdfview.reader.reflow.render.RenderCallback;
import com.tordania.pdfview.reader.reflow.render.RenderParams;
import com.tordania.pdfview.reader.reflow.render.ReadMgrSession;
import com.tordania.pdfview.reader.reflow.render.RenderThread;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.reader.log.Preconditions;

public class PageRenderer implements RenderCallback {
    private PDFDocument document;
    private ReadingTheme theme;
    /**
     * Set by renderPage, renderRange and renderWithConfig, and cleared only in onRenderStart.
     */
    private boolean busy;
    private ReadMgrSession engine;
    private int width;
    private int height;
    /**
     * Left, top, right and bottom padding in pixels, recomputed whenever the size changes.
     */
    private float[] margins;
    /**
     * Per-slot state read by isSlotEmpty (0) and isSlotLoaded (2); 1 means the slot rendered
     * successfully.
     */
    private int[] slotStates;
    private RenderBuffer[] bitmapSlots;
    private Context context;
    private float zoom;
    private PageRenderListener renderListener;
    /**
     * Guards only the rotation of bitmapSlots and slotStates inside the shift methods.
     */
    private Object lock;
    private RenderParams reflowConfig;
    private RectF drawRect;
    private Bitmap thumbBitmap;
    private int pageLayout;

    private RenderThread worker;

    public PageRenderer(Context context, final PDFDocument doc, final boolean nightMode, final float zoom) {
        // Passes the current ZoomScale.zoom as the window zoom, so the shared value is re-applied
        // unchanged.
        this(context, doc, nightMode, ZoomScale.zoom, zoom);
    }

    public PageRenderer(Context context, final PDFDocument doc, final boolean nightMode, final float windowZoom, final float readingZoom) {
        this(context, doc, nightMode ? ReadingTheme.NIGHT : ReadingTheme.DEFAULT, windowZoom, readingZoom);
    }

    private PageRenderer(Context context, final PDFDocument doc, final ReadingTheme theme, final float windowZoom, final float readingZoom) {
        this.bitmapSlots = new RenderBuffer[]{null, null, null};
        this.margins = new float[4];
        this.slotStates = new int[]{0, 0, 0};
        this.lock = new Object();
        this.drawRect = new RectF();
        this.context = context;
        this.document = doc;
        this.theme = theme;
        this.zoom = readingZoom;
        // ZoomScale is static, so every renderer built afterwards sees this window zoom.
        ZoomScale.setZoom(windowZoom);
        this.width = DensityUtils.getWidth();
        this.height = DensityUtils.getHeight();
        // On a 1080 by 1920 screen this gives 64.8 px left and right and 96 px top and bottom.
        this.margins[0] = this.width * 0.06f;
        this.margins[1] = this.height * 0.05f;
        this.margins[2] = this.width * 0.06f;
        this.margins[3] = this.height * 0.05f;
        this.applyStatusBarMargin();
        // The params exist before the engine and worker are built, and the worker is started only
        // after this object is set as its callback.
        this.reflowConfig = RenderParams.create(doc, this.width, this.height, this.margins, ZoomScale.getZoomRatio(context), this.zoom);
        (this.engine = new ReadMgrSession()).setParams(this.reflowConfig);
        (this.worker = new RenderThread(this.engine)).setCallback(this);
        this.worker.start();
    }

    /**
     * Results for slots 0 and 2 are dropped while slot 1 is empty. A centre result releases the
     * progress dialog and requests slot 2; a slot 2 result requests slot 0 if that slot is still
     * empty.
     */
    private void onSlotRendered(final RenderBuffer buffer, final int slot) {
        switch (slot) {
            case 0: {
                if (this.isSlotEmpty(1)) {
                    return;
                }
                this.slotStates[slot] = 1;
                this.renderListener.onSlotCleared(buffer);
                break;
            }
            case 1: {
                this.slotStates[slot] = 1;
                ProgressDialogHelper.releaseProgress();
                this.renderListener.onSlotRendered(buffer);
                this.requestRender(2);
                break;
            }
            case 2: {
                if (this.isSlotEmpty(1)) {
                    return;
                }
                this.slotStates[slot] = 1;
                this.renderListener.onSlotPrepared(buffer);
                if (this.slotStates[0] == 0) {
                    this.requestRender(0);
                    break;
                }
                break;
            }
        }
    }

    private RenderThread.RenderTask buildRenderTask(final int slot) {
        RenderThread.RenderTask task = null;
        try {
            // Each slot's RGB_565 bitmap is allocated once at the current size. updateSize
            // recycles and nulls the slots, so they are rebuilt at the new size.
            if (this.bitmapSlots[slot] == null) {
                final Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
                this.bitmapSlots[slot] = new RenderBuffer(bitmap, null);
            }
            task = new RenderThread.RenderTask(this.bitmapSlots[slot], this.theme, this.ensureThumbBitmap(), this.drawRect);
        } catch (OutOfMemoryError ignored) {
        }
        return task;
    }

    private void applyStatusBarMargin() {
        if (com.tordania.pdfview.share.util.DensityUtils.isInMultiWindowMode((Activity) context)) {
            // In multi-window mode the top margin grows by the gap between the full height and the
            // display height.
            this.margins[1] += (float) (DensityUtils.getHeight() - com.tordania.pdfview.share.util.DensityUtils.getDisplayHeight(this.context));
        }
    }

    private Bitmap ensureThumbBitmap() {
        // The 50 by 50 bitmap is created only for themes with a positive getBmpId, so other themes
        // get null. Creating it also sets drawRect to the full page.
        if ((this.thumbBitmap == null || this.thumbBitmap.isRecycled()) && this.theme.getBmpId() > 0) {
            this.thumbBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            this.drawRect.set(0.0f, 0.0f, (float) this.width, (float) this.height);
        }
        return this.thumbBitmap;
    }

    private final void recycleBitmaps() {
        for (int i = 0; i < this.bitmapSlots.length; ++i) {
            if (this.bitmapSlots[i] != null && this.bitmapSlots[i].getBitmap() != null) {
                this.bitmapSlots[i].getBitmap().recycle();
                // Slots are nulled after recycling so buildRenderTask allocates fresh bitmaps.
                this.bitmapSlots[i] = null;
            }
        }
        if (this.thumbBitmap != null) {
            this.thumbBitmap.recycle();
            this.thumbBitmap = null;
        }
    }

    private void resetSlotStates() {
        this.slotStates[0] = 0;
        this.slotStates[1] = 0;
        this.slotStates[2] = 0;
        // BaseLogic forwards this to its RenderCallback as onRenderFinished.
        if (this.renderListener != null) {
            this.renderListener.onRenderFinished();
        }
    }

    public void setRenderListener(PageRenderListener listener) {
        this.renderListener = listener;
    }

    public boolean isIdle() {
        return !this.busy;
    }

    /**
     * Synchronized; each case builds the task for its slot and posts it with that slot index.
     * Values outside 0 to 2 do nothing.
     */
    public synchronized void requestRender(int slot) {
        switch (slot) {
            case 0: {
                final RenderThread.RenderTask task = this.buildRenderTask(slot);
                this.worker.postRender(task, 0);
                break;
            }
            case 1: {
                final RenderThread.RenderTask task2 = this.buildRenderTask(slot);
                this.worker.postRender(task2, 1);
                break;
            }
            case 2: {
                final RenderThread.RenderTask task3 = this.buildRenderTask(slot);
                this.worker.postRender(task3, 2);
                break;
            }
        }
    }

    public ReadingTheme getTheme() {
        return this.theme;
    }

    public ReadMgrSession getRenderer() {
        return this.engine;
    }

    public RenderParams getReflowConfig() {
        return this.reflowConfig;
    }

    public ScreenIndex getCurrentReflowPage() {
        return this.engine.getFrontPage(1);
    }

    public boolean hasNext() {
        return !this.engine.isReady();
    }

    public boolean hasPrev() {
        return !this.engine.isLoaded();
    }

    public void renderCurrentPage() {
        this.requestRender(1);
    }

    /**
     * Ignored while busy. Moves slot 1 into 0 and slot 2 into 1, reuses the old slot 0 buffer as
     * an empty slot 2, then posts it through postCachedRender. For example, states {1, 1, 1}
     * become {1, 1, 0}.
     */
    public void shiftForward() {
        if (this.busy) {
            return;
        }
        synchronized (this.lock) {
            RenderBuffer temp = this.bitmapSlots[0];
            this.bitmapSlots[0] = this.bitmapSlots[1];
            this.bitmapSlots[1] = this.bitmapSlots[2];
            this.bitmapSlots[2] = temp;
            this.slotStates[0] = this.slotStates[1];
            this.slotStates[1] = this.slotStates[2];
            this.slotStates[2] = 0;
        }
        final RenderThread.RenderTask task = this.buildRenderTask(2);
        this.worker.postCachedRender(task);
    }

    public void shiftBackward() {
        if (this.busy) {
            return;
        }
        // Read before the rotation, so it describes the page that becomes the centre. When it is
        // false, the worker is also asked to recycle.
        final boolean hasValidFirstSlot = this.hasValidFirstSlot();
        synchronized (this.lock) {
            RenderBuffer temp = this.bitmapSlots[2];
            this.bitmapSlots[2] = this.bitmapSlots[1];
            this.bitmapSlots[1] = this.bitmapSlots[0];
            this.bitmapSlots[0] = temp;
            this.slotStates[2] = this.slotStates[1];
            this.slotStates[1] = this.slotStates[0];
            this.slotStates[0] = 0;
        }
        final RenderThread.RenderTask task = this.buildRenderTask(0);
        this.worker.postFrame(task);
        if (!hasValidFirstSlot) {
            this.worker.requestRecycle();
        }
    }

    public int getPageCount() {
        return this.engine.getCurrentPage();
    }

    public void reset() {
        this.worker.cancelPending();
        this.resetSlotStates();
        this.renderCurrentPage();
    }

    public boolean hasValidFirstSlot() {
        // Slot 0 must already hold a buffer, or this dereference throws.
        final ScreenIndex firstPage = this.bitmapSlots[0].getPage();
        // False only when the first slot sits at the very start of the document
        return !(firstPage != null && firstPage.getStartPage() == 1 && firstPage.getStartOffset() == 0 && this.engine.getPageCount() < 0);
    }

    public void release() {
        // Pending work is cancelled before the engine release is posted, and the bitmaps are
        // recycled on the calling thread.
        this.worker.cancelPending();
        this.worker.postRendererRelease(this.engine);
        this.recycleBitmaps();
        this.context = null;
        this.document = null;
    }

    @Override
    public void onRenderStart() {
        // This is the only place busy is cleared; rendering then restarts from the centre slot.
        this.busy = false;
        this.requestRender(1);
    }

    private void onSlotFailed(final RenderBuffer buffer, final int slot) {
        // A failed centre slot still moves the chain on: it is marked 2, handed to onSlotRendered,
        // and slot 2 is requested. Neighbour failures are ignored while the centre is empty.
        if (slot == 1) {
            this.slotStates[slot] = 2;
            this.renderListener.onSlotRendered(buffer);
            this.requestRender(2);
        } else {
            if (this.isSlotEmpty(1)) {
                return;
            }
            this.slotStates[slot] = 2;
            if (slot == 2 && this.slotStates[0] == 0) {
                this.requestRender(0);
            }
        }
        this.renderListener.onLoadError(slot);
    }

    @Override
    public void onRenderComplete(final RenderBuffer slot, final cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult result, final int targetSlot) {
        Preconditions.logValue(this.renderListener);
        if (this.busy) {
            return;
        }
        // A buffer no longer in targetSlot was moved or replaced after its task was posted, so its
        // result is dropped.
        if (this.bitmapSlots[targetSlot] != slot) {
            return;
        }
        if (result == cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_OK) {
            this.onSlotRendered(this.bitmapSlots[targetSlot], targetSlot);
        } else {
            this.onSlotFailed(this.bitmapSlots[targetSlot], targetSlot);
        }
    }

    @Override
    public void onRenderFinished() {
        // Forces slot 2 to be rendered again.
        this.slotStates[2] = 0;
        this.requestRender(2);
    }

    public boolean isSlotEmpty(final int pos) {
        return this.slotStates[pos] == 0;
    }

    public boolean isSlotLoaded(final int pos) {
        return this.slotStates[pos] == 2;
    }

    public RenderBuffer getSlot(final int slot) {
        return this.bitmapSlots[slot];
    }

    public void renderPage(final ScreenIndex index) {
        // States are reset before busy is set, so BaseLogic receives onRenderFinished before the
        // jump goes to the worker.
        this.resetSlotStates();
        this.busy = true;
        this.worker.postPage(index);
    }

    public void renderRange(final int width, final int height) {
        this.resetSlotStates();
        this.busy = true;
        this.worker.postSize(width, height);
    }

    public void setZoom(final float zoom) {
        if (this.busy) {
            return;
        }
        // Almost-equal values return early, so repeating a zoom does not trigger a full re-layout.
        if (RectUtils.almostEqual(zoom, this.zoom)) {
            return;
        }
        this.zoom = zoom;
        this.reflowConfig = RenderParams.create(this.document, this.width, this.height, this.margins, ZoomScale.getZoomRatio(this.context), this.zoom);
        this.renderWithConfig(this.reflowConfig);
    }

    public void applyScale(final float ratio) {
        if (this.busy) {
            return;
        }
        // Unlike setZoom, the given ratio replaces ZoomScale's ratio while the reading zoom stays,
        // and there is no comparison with the previous value.
        this.reflowConfig = RenderParams.create(this.document, this.width, this.height, this.margins, ratio, this.zoom);
        this.renderWithConfig(this.reflowConfig);
    }

    public void updateSize(final int width, final int height) {
        // An unchanged size returns before the busy check, so it never starts a re-layout.
        if (this.width == width && this.height == height) {
            return;
        }
        if (this.busy) {
            return;
        }
        this.width = width;
        this.height = height;
        this.margins[0] = this.width * 0.06f;
        this.margins[1] = this.height * 0.05f;
        this.margins[2] = this.width * 0.06f;
        this.margins[3] = this.height * 0.05f;
        this.applyStatusBarMargin();
        this.recycleBitmaps();
        this.reflowConfig = RenderParams.create(this.document, this.width, this.height, this.margins, ZoomScale.getZoomRatio(this.context), this.zoom);
        this.renderWithConfig(this.reflowConfig);
    }

    /**
     * Shared by setZoom, applyScale and updateSize. Setting busy here blocks further changes until
     * onRenderStart.
     */
    private void renderWithConfig(final RenderParams config) {
        if (this.busy) {
            return;
        }
        this.busy = true;
        this.resetSlotStates();
        // Passes the current page's getStartPage() so rendering resumes at the same place under the new
        // params.
        this.pageLayout = this.getCurrentReflowPage().getStartPage();
        this.worker.postParams(config, this.pageLayout);
    }

    public void setTheme(final ReadingTheme theme) {
        if (this.busy) {
            return;
        }
        if (this.theme == theme) {
            return;
        }
        this.theme = theme;
        // The old bitmap is recycled but kept; ensureThumbBitmap sees isRecycled and creates a new
        // one for the next task.
        if (this.thumbBitmap != null) {
            this.thumbBitmap.recycle();
        }
        this.reset();
    }

    public void fillPageSize(final int[] output) {
        // Writes the height into output[0] and the width into output[1], and leaves output
        // untouched when the centre slot has no buffer.
        if (this.bitmapSlots[1] != null) {
            output[0] = this.bitmapSlots[1].getBitmap().getHeight();
            output[1] = this.bitmapSlots[1].getBitmap().getWidth();
        }
    }

    public void draw(final Canvas canvas) {
        // Uses the centre slot's bitmap for the engine's drawBackground; if the task could not be
        // built, nothing is drawn.
        final RenderThread.RenderTask task = this.buildRenderTask(1);
        if (task != null) {
            this.engine.drawBackground(canvas, this.theme, task.bitmap);
        }
    }
}
