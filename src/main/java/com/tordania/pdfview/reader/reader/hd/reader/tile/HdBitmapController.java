/*
 * Keeps a high-resolution copy of the visible pages, drawn on a background thread into a bitmap
 * that extends the view by a 10% margin on each side. Two equal bitmaps are double-buffered: a
 * request (HdPage) fills the back bitmap while the front one is shown, and onHdReady swaps them.
 * Scroll and zoom events from the page navigator move both buffer matrices and call refresh, which
 * keeps the front bitmap, redraws only an uncovered region or redraws everything. At most one
 * request is in flight, guarded by rendering, and cancelPending and finishPending end it early.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.Completion;

import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.util.GeometryUtils;
import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.reader.util.RenderRegion;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.ReadBgColors;
import com.tordania.pdfview.reader.reader.DirtyRectListener;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;
import com.tordania.pdfview.reader.renderattached.components.scrollbar.FastScrollBar;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class HdBitmapController implements DirtyRectListener, HdRenderThread.RenderListener, ViewListener {
    private PDFRenderView view;
    private PageNavigator baseLogic;
    private HdRenderThread renderThread;
    /**
     * HD area in view coordinates: the page rect grown by marginX and marginY on every side. Its
     * size is the bitmap size.
     */
    private RectF viewBounds = new RectF();
    private float marginX;
    private float marginY;

    /**
     * Bitmap on show; its matrix maps bitmap pixels to view positions, and its bounds mark the
     * painted part in bitmap pixels.
     */
    private BitmapBuffer frontBuffer = new BitmapBuffer();
    private BitmapBuffer backBuffer = new BitmapBuffer();
    /**
     * Pages the front bitmap covers, copied from the last request that was not cancelled.
     */
    private HashSet<Integer> renderedIds = new HashSet<>();
    private RectF tmpRect = new RectF();
    private RectF pageBounds = new RectF();

    /**
     * True once an uncancelled render is on the front buffer; only then does refresh try to keep
     * or patch the front bitmap.
     */
    private boolean dirty = false;
    /**
     * Set when a pending request is cut short while still rendering, so onHdReady swaps its result
     * in without marking it usable.
     */
    private boolean pendingCancel = false;
    private HdPage pendingPage;
    private boolean rendering = false;

    private boolean enabled = false;

    private ReadingTheme displayMode = ReadingTheme.DEFAULT;

    public boolean busy = false;
    private boolean forceRefresh = false;

    public int renderCount;

    private ArrayList<HdRenderThread.RenderListener> listeners;

    /**
     * With a 1000 x 2000 page rect the margins are 100 and 200, viewBounds is (-100, -200, 1100,
     * 2200) and pageBounds (0, 0, 1200, 2400), the same area in bitmap pixels.
     */
    public HdBitmapController(PDFRenderView view) {
        this.view = view;
        baseLogic = (PageNavigator) this.view.getBaseLogic();
        baseLogic.addListener(this);
        renderThread = new HdRenderThread();
        renderThread.addListener(this);
        renderThread.start();

        PdfViewSettings.getInstance().addRectListener(this);
        int width = PdfViewSettings.getInstance().getPageRect().width();
        int height = PdfViewSettings.getInstance().getPageRect().height();
        marginX = width * 0.1F;
        marginY = height * 0.1F;
        viewBounds.set(-marginX, -marginY, width + marginX, height + marginY);
        pageBounds.set(0F, 0F, width + marginX * 2, height + marginY * 2);
    }

    private boolean ensureBitmaps() {
        return bitmapsReady() || createBitmaps();
    }

    /**
     * Allocates each missing bitmap at the size of viewBounds in RGB_565. An empty viewBounds
     * allocates nothing, and an out-of-memory failure leaves that bitmap null, so a later call
     * retries only the missing one.
     */
    private boolean createBitmaps() {
        if (frontBuffer.bitmap == null || backBuffer.bitmap == null) {
            int width = (int) viewBounds.width();
            int height = (int) viewBounds.height();
            if (0 != width && 0 != height) {
                if (frontBuffer.bitmap == null) {
                    try {
                        frontBuffer.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    } catch (OutOfMemoryError e) {
                    }
                }
                if (backBuffer.bitmap == null) {
                    try {
                        backBuffer.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    } catch (OutOfMemoryError e) {
                    }
                }
            }
        }
        return null != frontBuffer.bitmap && null != backBuffer.bitmap;
    }

    private boolean bitmapsReady() {
        return null != frontBuffer.bitmap && null != backBuffer.bitmap;
    }

    /**
     * If the front bitmap's painted bounds already span the full height of viewBounds, nothing is
     * missing; otherwise any page overlapping viewBounds vertically but absent from renderedIds
     * counts as missing.
     */
    private boolean hasVisibleTile() {
        if (RectUtils.almostEqual(frontBuffer.bounds.height(), viewBounds.height())) {
            return false;
        } else {
            LinkedList<PageItem> pages = baseLogic.getPages();
            if (pages == null || pages.size() == 0) {
                return false;
            }
            Iterator<PageItem> iterator = pages.iterator();
            while (iterator.hasNext()) {
                PageItem pageItem = iterator.next();
                if (isVisible(pageItem.bounds)) {
                    if (!renderedIds.contains(pageItem.pageIndex)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Nulls both bitmaps after recycling them, so the next ensureBitmaps allocates fresh ones at
     * the current viewBounds size.
     */
    final synchronized void recycleBitmaps() {
        if (null != frontBuffer.bitmap) {
            frontBuffer.bitmap.recycle();
            frontBuffer.bitmap = null;
        }
        if (null != backBuffer.bitmap) {
            backBuffer.bitmap.recycle();
            backBuffer.bitmap = null;
        }
    }

    public BitmapBuffer getFrontBuffer() {
        return frontBuffer;
    }

    /**
     * False during scroll-bar fast scrolling, or while the view is both scrolling and flinging.
     */
    public boolean isHdVisible() {
        return null != frontBuffer.bitmap && (forceRefresh || dirty) && !FastScrollBar.isFastScrolling() && (!view.getScrollMgr().isScrolling() || !view.getScrollMgr().isFlinging());
    }

    private void notifyListeners(HdPage pg) {
        if (null == listeners) {
            return;
        }
        Iterator<HdRenderThread.RenderListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            HdRenderThread.RenderListener listener = iterator.next();
            listener.onHdReady(pg);
        }
    }

    /**
     * Full render: each page overlapping viewBounds vertically becomes one item for its visible
     * part, and the back bounds become the union of those parts. Skipped while a request is in
     * flight or the back bitmap is missing or recycled.
     */
    private void renderBack(boolean isForce) {
        if (rendering) {
            return;
        }
        if (null != backBuffer.bitmap && !backBuffer.bitmap.isRecycled()) {
            HdPage pg = new HdPage();
            ListIterator<PageItem> listIterator = baseLogic.getPages().listIterator();
            float[] matrixValues = baseLogic.getMatrixValues();
            backBuffer.bounds.setEmpty();
            while (listIterator.hasNext()) {
                PageItem item = listIterator.next();
                if (isVisible(item.bounds)) {
                    tmpRect.set(item.bounds);
                    tmpRect.intersect(viewBounds);
                    backBuffer.bounds.union(tmpRect);

                    tmpRect.set(viewBounds);
                    tmpRect.intersect(item.bounds);
                    RectF srcRect = new RectF();
                    // Entries 2 and 5 are the Matrix translation; putting the page's own left and
                    // top there lets mapRectInverse turn the clipped view rect into coordinates
                    // relative to that page at the current zoom.
                    matrixValues[2] = item.left;
                    matrixValues[5] = item.top;
                    GeometryUtils.mapRectInverse(srcRect, tmpRect, matrixValues);

                    RectF pageRect = mapToPage(srcRect, item);
                    pg.addItem(item.left, item.top, item.pageIndex, pageRect, item.spacingX, item.spacingY);
                }
            }
            // The union is in view coordinates, where viewBounds starts at -marginX, -marginY;
            // adding the margins moves it into bitmap pixels, so view x -100 becomes bitmap x 0.
            backBuffer.bounds.left += marginX;
            backBuffer.bounds.right += marginX;
            backBuffer.bounds.top += marginY;
            backBuffer.bounds.bottom += marginY;
            pg.offsetX = marginX;
            pg.offsetY = marginY;
            pg.nightMode = displayMode.isNightMode();
            pg.backgroundColor = ReadBgColors.getBgColor(view.getReadBGMode());
            pg.ready = true;
            startRender(pg, isForce);
        }
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void addListener(HdRenderThread.RenderListener renderListener) {
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        listeners.add(renderListener);
    }

    public void resetHd() {
        finishPending((cn.norvavio.moffice.pdf.core.std.Completion) null);
        refresh(true);
    }

    /**
     * Does nothing when disabled. While a request is in flight it only cancels that request once
     * the bitmap has moved entirely off the HD area; otherwise it waits, since onHdReady calls
     * refresh again.
     */
    public void refresh(boolean isForce) {
        if (!enabled) {
            return;
        }
        if (rendering) {
            if (pendingPage != null && !pendingCancel) {
                tmpRect.set(pageBounds);
                frontBuffer.matrix.mapRect(tmpRect);
                if (!RectF.intersects(tmpRect, pageBounds)) {
                    cancelPending((Completion) null);
                }
            }
            return;
        } else {
            if (!ensureBitmaps()) {
                return;
            }
        }
        // tmpRect becomes where the front bitmap now sits in view coordinates; with an untouched
        // matrix it equals viewBounds.
        tmpRect.set(pageBounds);
        frontBuffer.matrix.mapRect(tmpRect);
        // With margins 100 and 200 the limits are 66 and 133, so a horizontal scroll of 50 pixels
        // keeps the front bitmap, while 70 starts a new render.
        int size1 = (int) marginX * 2 / 3;
        int size2 = (int) marginY * 2 / 3;
        boolean hasVisibleTile = hasVisibleTile();
        // Keep the current HD bitmap while it has moved less than two thirds of the margin on every side
        if (dirty && !hasVisibleTile) {
            float top = Math.abs(tmpRect.top - viewBounds.top);
            if (top < size2) {
                float left = Math.abs(tmpRect.left - viewBounds.left);
                if (left < size1) {
                    float bottom = Math.abs(tmpRect.bottom - viewBounds.bottom);
                    if (bottom < size2) {
                        left = Math.abs(tmpRect.right - viewBounds.right);
                        if (left < size1) {
                            return;
                        }
                    }
                }
            }
        }
        // A usable front bitmap is reused when computeRegion returns a region; otherwise
        // everything is rendered again.
        if (dirty && !hasVisibleTile) {
            RenderRegion region = RenderRegion.obtain();
            RenderRegion computed = RenderRegion.computeRegion(tmpRect, viewBounds, region);
            if (computed != null) {
                // Widens the back bounds to the whole bitmap, so after the swap hasVisibleTile
                // sees the front as covering the full height.
                backBuffer.bounds.union(pageBounds);
                renderRegion(computed, isForce);
            } else {
                renderBack(isForce);
            }
            region.recycle();
        } else {
            renderBack(isForce);
        }
    }

    /**
     * Redraws one page, limited to bounds in that page's coordinates, over a copy of the front
     * bitmap. This needs the front bitmap to still line up with viewBounds, so a size difference
     * over 1 pixel or an offset of 0.5 pixel or more falls back to a forced full refresh. If a
     * request is still rendering after finishPending, the update is dropped.
     */
    public void updateTile(int pageNum, RectF bounds) {
        finishPending((Completion) null);
        if (rendering) {
            return;
        }
        if (null == backBuffer.bitmap || backBuffer.bitmap.isRecycled()) {
            return;
        }
        tmpRect.set(pageBounds);
        frontBuffer.matrix.mapRect(tmpRect);
        float gapX = tmpRect.left - viewBounds.left;
        float gapY = tmpRect.top - viewBounds.top;
        if (Math.abs(tmpRect.height() - viewBounds.height()) > 1f) {
            refresh(true);
            return;
        } else if (Math.abs(tmpRect.width() - viewBounds.width()) > 1f) {
            refresh(true);
            return;
        } else if (Math.abs(gapX) >= 0.5) {
            refresh(true);
            return;
        } else if (Math.abs(gapY) >= 0.5) {
            refresh(true);
            return;
        }
        boolean nightMode = displayMode.isNightMode();

        HdPage pg = new HdPage();
        ListIterator<PageItem> listIterator = baseLogic.getPages().listIterator();
        while (listIterator.hasNext()) {
            PageItem item = listIterator.next();
            if (item.pageIndex == pageNum) {
                float[] matrixValues = baseLogic.getMatrixValues();
                tmpRect.set(viewBounds);
                tmpRect.intersect(item.bounds);
                RectF rect = new RectF();
                matrixValues[2] = item.left;
                matrixValues[5] = item.top;
                GeometryUtils.mapRectInverse(rect, tmpRect, matrixValues);
                RectF mapRect = mapToPage(rect, item);
                mapRect.intersect(bounds);
                pg.addItem(item.left, item.top, item.pageIndex, mapRect, item.spacingX, item.spacingY);
            } else if (isVisible(item.bounds)) {
                pg.addRenderedId(item.pageIndex);
            }
        }
        pg.offsetX = marginX;
        pg.offsetY = marginY;
        pg.nightMode = nightMode;
        pg.clearBeforeDraw = false;
        pg.ready = true;

        pg.backgroundColor = ReadBgColors.getBgColor(view.getReadBGMode());
        pg.background = frontBuffer.bitmap;

        startRender(pg, true);
    }

    /**
     * Marks the pending page finished through HdPage.renderItems, which decides whether callback
     * runs now; with no pending page it runs at once. If the request is still rendering,
     * pendingCancel makes onHdReady discard its result state.
     */
    protected void cancelPending(Completion callback) {
        dirty = false;
        if (pendingPage != null) {
            pendingPage.renderItems(callback);
            if (rendering) {
                pendingCancel = true;
            }
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Like cancelPending, but uses renderItemsWithCallback, which hands callback to the page cache
     * for tiles it still tracks.
     */
    protected void finishPending(Completion callback) {
        dirty = false;
        if (pendingPage != null) {
            pendingPage.renderItemsWithCallback(callback);
            if (rendering) {
                pendingCancel = true;
            }
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The back matrix is reset because the new bitmap is drawn for the view as it is now; later
     * scroll and zoom events move it from there. Entry 0 of the matrix values is the current zoom.
     */
    private void startRender(HdPage hdPage, boolean isForce) {
        forceRefresh = isForce;
        busy = true;
        resetMatrix(backBuffer.matrix);
        hdPage.bitmap = backBuffer.bitmap;
        hdPage.scale = baseLogic.getMatrixValues()[0];
        hdPage.size = new float[]{viewBounds.width(), viewBounds.height()};
        this.renderCount += 1;
        rendering = true;
        if (null != renderThread) {
            renderThread.postRender(hdPage);
        }
        pendingPage = hdPage;
    }

    /**
     * Places bitmap pixel (marginX, marginY) at the view origin, matching viewBounds starting at
     * -marginX, -marginY.
     */
    private void resetMatrix(Matrix matrix) {
        matrix.reset();
        matrix.preTranslate(-marginX, -marginY);
    }

    /**
     * Partial render: pages overlapping region.renderRect get new tiles, pages only overlapping
     * region.unionRect count as covered, and the front bitmap is drawn underneath, shifted by the
     * difference between region.firstRect and region.secondRect.
     */
    private void renderRegion(RenderRegion region, boolean isForce) {
        if (rendering) {
            return;
        }
        if (null == backBuffer.bitmap || backBuffer.bitmap.isRecycled()) {
            return;
        }
        boolean nightMode = displayMode.isNightMode();
        RectF unionRect = region.unionRect;
        RectF renderRect = region.renderRect;

        HdPage pg = new HdPage();
        ListIterator<PageItem> listIterator = baseLogic.getPages().listIterator();
        float[] matrixValues = baseLogic.getMatrixValues();

        while (listIterator.hasNext()) {
            PageItem item = listIterator.next();
            RectF curRect = item.bounds;
            if (overlaps(curRect, renderRect)) {
                tmpRect.set(renderRect);
                tmpRect.intersect(item.bounds);
                RectF rect = new RectF();
                matrixValues[2] = item.left;
                matrixValues[5] = item.top;
                GeometryUtils.mapRectInverse(rect, tmpRect, matrixValues);

                RectF mapRect = mapToPage(rect, item);
                pg.addItem(item.left, item.top, item.pageIndex, mapRect, item.spacingX, item.spacingY);
            } else if (overlaps(curRect, unionRect)) {
                pg.addRenderedId(item.pageIndex);
            }
        }

        pg.offsetX = marginX;
        pg.offsetY = marginY;
        pg.nightMode = nightMode;
        float backgroundOffsetX = region.firstRect.left - region.secondRect.left;
        float backgroundOffsetY = region.firstRect.top - region.secondRect.top;
        pg.background = frontBuffer.bitmap;
        pg.backgroundOffsetX = backgroundOffsetX;
        pg.backgroundOffsetY = backgroundOffsetY;
        pg.backgroundColor = ReadBgColors.getBgColor(view.getReadBGMode());
        pg.ready = true;
        startRender(pg, isForce);
    }

    /**
     * Vertical test only; horizontal position is ignored.
     */
    private boolean isVisible(RectF bounds) {
        return bounds.bottom > viewBounds.top && bounds.top < viewBounds.bottom;
    }

    private final boolean overlaps(RectF rectF1, RectF rectF2) {
        return RectF.intersects(rectF1, rectF2);
    }

    /**
     * Adds the page spacing; renderTile subtracts the same amounts in its tile matrix.
     */
    private RectF mapToPage(RectF rect, PageItem item) {
        RectF newRect = new RectF();
        newRect.set(rect.left + item.spacingX, rect.top + item.spacingY,
                rect.right + item.spacingX, rect.bottom + item.spacingY);
        return newRect;
    }

    @Override
    public void onDirtyRectChanged(Rect old, Rect newBounds) {
        boolean area = viewBounds.isEmpty();
        int width = newBounds.width();
        int height = newBounds.height();
        marginX = width * 0.1F;
        marginY = height * 0.1F;
        viewBounds.set(-marginX, -marginY, width + marginX, height + marginY);
        pageBounds.set(0F, 0F, width + marginX * 2, height + marginY * 2);
        if (area) {
            refresh(false);
        } else {
            cancelPending(new DelayedRecycleCallback(this));
        }
    }

    public void setDisplayMode(ReadingTheme mode) {
        displayMode = mode;
    }

    /**
     * The pending request finishes with a callback that frees the bitmaps once it completes, or at
     * once if nothing is pending.
     */
    public void release() {
        TaskExecutor.getInstance().removeCallback(recycleTask);
        baseLogic.removeListener(this);
        renderThread.removeListener(this);
        PdfViewSettings.getInstance().removeRectListener(this);
        finishPending(new RecycleCallback(this));
        renderThread.stopRender();
        renderThread = null;
    }

    @Override
    public void onHdReady(HdPage hdPage) {
        forceRefresh = false;
        rendering = false;
        busy = false;
        if (pendingCancel) {
            pendingCancel = false;
            dirty = false;
        } else {
            dirty = true;
        }
        pendingPage = null;
        Bitmap bitmap = frontBuffer.bitmap;
        frontBuffer.bitmap = backBuffer.bitmap;
        backBuffer.bitmap = bitmap;

        frontBuffer.matrix.set(backBuffer.matrix);
        frontBuffer.bounds.set(backBuffer.bounds);

        if (dirty) {
            hdPage.copyRenderedIds(renderedIds);
        } else {
            renderedIds.clear();
        }

        if (ensureBitmaps()) {
            refresh(false);
        } else {
            Logger.debug("hdBmg", "onHDBitmapReady--has not hd bmp, try to create again");
        }
        ReaderState.getInstance().flushLayoutTasks();
        notifyListeners(hdPage);
    }

    @Override
    public void onPageAdded(PageItem item) {
        // When this is the only page (a new layout after a jump), HD state is dropped.
        if (baseLogic.getPages().size() == 1) {
            dirty = false;
            finishPending((Completion) null);
        }
    }

    @Override
    public void onScroll(float x, float y) {
        // Both matrices move with the content so each buffer stays aligned when it is shown.
        frontBuffer.matrix.postTranslate(x, y);
        backBuffer.matrix.postTranslate(x, y);
        refresh(false);
    }

    @Override
    public void onAreaChanged(float scaleX, float scaleY, float pivotX, float pivotY) {
        frontBuffer.matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        backBuffer.matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        refresh(false);
    }

    @Override
    public void onPageRemoved(PageItem pageItem) {
        refresh(false);
    }

    public class BitmapBuffer {
        public Bitmap bitmap;
        public Matrix matrix;
        public RectF bounds;

        public BitmapBuffer() {
            matrix = new Matrix();
            bounds = new RectF();
            resetMatrix(matrix);
        }
    }

    /**
     * Delayed refresh posted by DelayedRecycleCallback and removed in release.
     */
    Runnable recycleTask = new DelayedRefreshTask(this);
}
