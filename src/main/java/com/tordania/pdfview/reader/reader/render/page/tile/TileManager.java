/*
 * Keeps one high-resolution bitmap of the current page, covering the view plus a 10% margin on
 * each side, double-buffered in two Tile objects. Scroll and zoom events from the page logic are
 * appended to both tile matrices, so the shown bitmap follows the content. refresh then decides
 * whether to render again: it skips while a render runs, and it starts one when no tile is ready
 * or the current tile has drifted by a margin or more. nextTile is rendered on a TileRenderThread,
 * and onTileReady swaps it into currentTile and notifies listeners. View size changes recompute
 * the margins and reallocate the bitmaps.
 */
package com.tordania.pdfview.reader.reader.render.page.tile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.DirtyRectListener;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.ReadBgColors;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.layout.PageViewListener;
import com.tordania.pdfview.reader.util.GeometryUtils;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import cn.norvavio.moffice.pdf.core.std.Completion;

import java.util.ArrayList;

public class TileManager implements PageViewListener, TileRenderThread.TileListener, DirtyRectListener {
    private ArrayList<TileRenderThread.TileListener> listeners;
    private PDFRenderView renderView;
    private PageLogic baseLogic;
    private TileRenderThread renderThread;
    /**
     * View-coordinate area a tile must cover, which is the view enlarged by the margins; its size
     * is also the tile bitmap size.
     */
    private RectF visibleRect = new RectF();
    /**
     * The same size in bitmap coordinates, with its origin at the bitmap's top-left. Mapping it
     * through a tile matrix gives where that bitmap lies in the view.
     */
    private RectF preloadRect = new RectF();
    private float tileMarginX;
    private float tileMarginY;
    /**
     * currentTile is the one drawn and nextTile is the one handed to the render thread. Only their
     * bitmaps, matrices and bounds move between them.
     */
    private Tile currentTile = new Tile();
    private Tile nextTile = new Tile();
    private RectF tmpRect = new RectF();
    /**
     * tileReady means currentTile holds a completed render that was not aborted. pendingSwap means
     * the running render was aborted, so its result must not count as ready. rendering means a
     * request is out on the render thread. needsRefresh means forceRefresh was called and no
     * unaborted tile has arrived since.
     */
    private boolean tileReady = false;
    private boolean pendingSwap = false;
    private boolean rendering = false;
    private boolean needsRefresh = false;
    private ReadingTheme readMode = ReadingTheme.DEFAULT;

    // Page-to-view transform as a row-major 3x3 matrix.
    protected float[] pageTransform = new float[]{
            1, 0, 0,
            0, 1, 0,
            0, 0, 1};
    protected Matrix tmpMatrix = new Matrix();

    public TileManager(PDFRenderView hostView) {
        renderView = hostView;
        baseLogic = (PageLogic) renderView.getBaseLogic();
        renderThread = new TileRenderThread();
        listeners = new ArrayList<>();
        baseLogic.addListener(this);
        renderThread.addListener(this);
        renderThread.start();

        PdfViewSettings.getInstance().addRectListener(this);

        int width = PdfViewSettings.getInstance().getPageRect().width();
        int height = PdfViewSettings.getInstance().getPageRect().height();
        // Example: a 1000x2000 page rect gives margins of 100 and 200, a visibleRect of
        // (-100,-200,1100,2200) and a preloadRect of (0,0,1200,2400), both 1200x2400.
        tileMarginX = width * 0.1f;
        tileMarginY = height * 0.1f;

        visibleRect.set(-tileMarginX, -tileMarginY,
                width + tileMarginX, height + tileMarginY);
        preloadRect.set(0, 0,
                width + tileMarginX * 2, height + tileMarginY * 2);
    }

    private void notifyListeners(Tile tile) {
        for (TileRenderThread.TileListener listener : listeners) {
            listener.onTileReady(tile);
        }
    }

    /**
     * Allocates missing or recycled bitmaps at visibleRect's size in RGB_565, which has no alpha.
     * An OutOfMemoryError is swallowed and gives false, as does an empty visibleRect, so refresh
     * does nothing until allocation succeeds. Existing bitmaps are kept even if visibleRect has
     * since changed size.
     */
    private boolean ensureBitmaps() {
        int width = (int) visibleRect.width();
        int height = (int) visibleRect.height();

        if (width == 0 || height == 0) return false;

        if (currentTile.bitmap == null || currentTile.bitmap.isRecycled()) {
            try {
                currentTile.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError error) {
            }
        }

        if (nextTile.bitmap == null || nextTile.bitmap.isRecycled()) {
            try {
                nextTile.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError error) {
            }
        }

        return currentTile.bitmap != null && !currentTile.bitmap.isRecycled()
                && nextTile.bitmap != null && !nextTile.bitmap.isRecycled();
    }

    /**
     * True when each edge of the current tile, mapped into the view, is less than one margin away
     * from the matching edge of visibleRect. With a 100-pixel horizontal margin, a 50-pixel scroll
     * keeps the tile (|-50 - -100| = 50), but a 150-pixel scroll does not.
     */
    private boolean isAligned() {
        tmpRect.set(preloadRect);
        currentTile.matrix.mapRect(tmpRect);

        return (Math.abs(tmpRect.top - visibleRect.top) < tileMarginY) &&
                (Math.abs(tmpRect.left - visibleRect.left) < tileMarginX) &&
                (Math.abs(tmpRect.bottom - visibleRect.bottom) < tileMarginY) &&
                (Math.abs(tmpRect.right - visibleRect.right) < tileMarginX);
    }

    synchronized final void recycleTiles() {
        currentTile.recycle();
        nextTile.recycle();
    }

    /**
     * Central decision point, called after page, scroll, zoom and size events; it does nothing
     * while the page logic reports a side visible.
     */
    final void refresh() {
        if (baseLogic.hasSideVisible()) return;

        // During a render only one check is made. If preloadRect, mapped through the current
        // tile's matrix, no longer meets preloadRect, the running render is aborted rather than
        // waited for. Its result then arrives with pendingSwap set, and the refresh it triggers
        // starts a new render.
        if (rendering) {
            if (!pendingSwap) {
                tmpRect.set(preloadRect);
                currentTile.matrix.mapRect(tmpRect);
                if (!RectF.intersects(tmpRect, preloadRect)) {
                    finishRender((Completion) null);
                }
            }
            return;
        }

        if (!ensureBitmaps()) return;
        // A ready tile that still lines up is reused; in every other case a new tile is prepared.
        if (tileReady && isAligned()) return;

        prepareNextTile();
    }

    /**
     * Fills nextTile for the current page. The part of visibleRect that the page covers is
     * converted to page coordinates for clipBounds and to bitmap pixels, shifted by the margins,
     * for bounds. offsetX/Y put the page origin at the matching bitmap position. Example: with the
     * page at left 30 and top 40, scale 2 and margins 100 and 200, page point (10,10) renders at
     * bitmap (150,260), and the tile matrix maps it back to view (50,60).
     */
    private void prepareNextTile() {
        PageLayoutInfo currentPage = baseLogic.getCurrentPage();
        if (currentPage == null) return;

        RectF pageBounds = currentPage.bitmapRect;
        if (pageBounds == null) return;

        Tile.TileInfo info = nextTile.info;
        info.pageIndex = currentPage.pageIndex;
        info.offsetX = pageBounds.left + tileMarginX;
        info.offsetY = pageBounds.top + tileMarginY;
        info.scale = currentPage.scale;

        tmpRect.set(visibleRect);
        // intersect leaves tmpRect unchanged when the two rects do not overlap.
        tmpRect.intersect(pageBounds);

        // Only the scale (indices 0 and 4) and the translation (2 and 5) are written; indices 1
        // and 3 stay 0, so there is no rotation or skew.
        pageTransform[4] = pageTransform[0] = currentPage.scale;
        pageTransform[2] = currentPage.bitmapRect.left;
        pageTransform[5] = currentPage.bitmapRect.top;
        GeometryUtils.mapRectInverse(nextTile.info.clipBounds, tmpRect, pageTransform);

        tmpMatrix.reset();
        tmpMatrix.postTranslate(tileMarginX, tileMarginY);
        tmpMatrix.mapRect(tmpRect);
        nextTile.bounds.set(tmpRect);
        // The background colour and night flag are captured now, so the bitmap reflects the theme
        // at request time.
        nextTile.bgColor = ReadBgColors.getBgColor(renderView.getReadBGMode());
        nextTile.nightMode = readMode.isNightMode();
        // Resetting to a plain margin offset makes the new tile start aligned with visibleRect;
        // scrolls and zooms during the render are appended to it.
        offsetMatrix(nextTile.matrix);

        scheduleTile(nextTile);
    }

    public Tile getCurrentTile() {
        return currentTile;
    }

    @Override
    public void onPagesReset() {
        finishRender((Completion) null);
    }

    @Override
    public void onPageLoad() {
        refresh();
    }

    @Override
    public void onPageUnload() {
        finishRender((Completion) null);
    }

    @Override
    public void onPagesCleared() {
        finishRender((Completion) null);
    }

    @Override
    public void onPagesRecycled() {
        refresh();
    }

    /**
     * rendering stays true until onTileReady, and refresh holds off new renders meanwhile.
     */
    private void scheduleTile(Tile tile) {
        rendering = true;
        renderThread.requestTile(tile);
    }

    public void addListener(TileRenderThread.TileListener listener) {
        listeners.add(listener);
    }

    public void setTheme(ReadingTheme theme) {
        readMode = theme;
    }

    /**
     * Aborts any running render, then refreshes. With tileReady cleared, refresh prepares a new
     * tile straight away if nothing is running; otherwise the aborted result's onTileReady
     * triggers it.
     */
    public void forceRefresh() {
        needsRefresh = true;
        finishRender((Completion) null);
        refresh();
    }

    /**
     * Decides whether PageOverlay draws the viewport tile at all.
     */
    public boolean isBusy() {
        return tileReady || needsRefresh;
    }

    /**
     * Detaches from every event source before recycling the bitmaps; the render thread is shut
     * down last.
     */
    public void dispose() {
        baseLogic.removeListener(this);
        renderThread.removeListener(this);
        PdfViewSettings.getInstance().removeRectListener(this);
        recycleTiles();
        renderThread.shutdown();
        renderThread = null;
    }

    private void offsetMatrix(Matrix matrix) {
        matrix.reset();
        matrix.preTranslate(-tileMarginX, -tileMarginY);
    }

    @Override
    public void onPageUpdate(PageLayoutInfo page) {
        refresh();
    }

    /**
     * Clears tileReady in every case. If a render is out, nextTile's render is aborted with the
     * callback and pendingSwap marks the coming result as stale; with nothing running, the
     * callback runs at once.
     */
    protected void finishRender(Completion callback) {
        tileReady = false;
        if (rendering) {
            nextTile.abortRender(callback);
            pendingSwap = true;
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onScroll(float dx, float dy) {
        // Both matrices move with the content, so the shown bitmap stays under the page and the
        // in-flight tile lands in the right place when it arrives.
        currentTile.matrix.postTranslate(dx, dy);
        nextTile.matrix.postTranslate(dx, dy);
        refresh();
    }

    @Override
    public void onZoom(float scaleX, float scaleY, float focusX, float focusY) {
        currentTile.matrix.postScale(scaleX, scaleY, focusX, focusY);
        nextTile.matrix.postScale(scaleX, scaleY, focusX, focusY);
        refresh();
    }

    @Override
    public void onTileReady(Tile tile) {
        rendering = false;

        if (pendingSwap) {
            pendingSwap = false;
            tileReady = false;
        } else {
            tileReady = true;
            needsRefresh = false;
        }

        Bitmap temp = currentTile.bitmap;
        currentTile.bitmap = nextTile.bitmap;
        nextTile.bitmap = temp;

        currentTile.matrix.set(nextTile.matrix);
        currentTile.bounds.set(nextTile.bounds);

        // refresh runs before listeners hear of the tile, so a follow-up render may already be
        // requested when they redraw.
        refresh();
        notifyListeners(tile);
    }

    @Override
    public void onDirtyRectChanged(Rect oldBounds, Rect newBounds) {
        boolean wasEmpty = visibleRect.isEmpty();
        int width = newBounds.width();
        int height = newBounds.height();

        tileMarginX = width * 0.1f;
        tileMarginY = height * 0.1f;
        visibleRect.set(-tileMarginX, -tileMarginY,
                width + tileMarginX, height + tileMarginY);
        preloadRect.set(0, 0,
                width + tileMarginX * 2, height + tileMarginY * 2);

        if (wasEmpty) {
            refresh();
        } else {
            finishRender(new TileCleanupCallback(this));
        }
    }

    @Override
    public void onPageShow(PageLayoutInfo page) {}

    @Override
    public void onPageHide(PageLayoutInfo page) {}
}
