/*
 * Draws the page area of the reader view in layers: each visible page's cached bitmap from the
 * tiles-package cache is scaled into its rectangle, the single viewport tile from the
 * render/page/tile TileManager goes on top, and an optional multiply tint for the reading theme
 * comes last. The overlay registers as a listener on the page logic and on both tile managers. It
 * answers most of their events by posting an invalidate, so drawing happens on the next frame.
 * Theme changes update both managers, and entering or leaving night mode discards rendered bitmaps
 * so they are drawn again in the new colours.
 */
package com.tordania.pdfview.reader.reader.render.page;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.decor.picture.PictureOverlay;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.layout.PageViewListener;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.HighlightDrawer;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.tiles.PageRenderer;
import com.tordania.pdfview.reader.reader.render.page.tile.Tile;
import com.tordania.pdfview.reader.reader.render.page.tile.TileManager;
import com.tordania.pdfview.reader.reader.render.page.tile.TileRenderThread;
import com.tordania.pdfview.reader.state.ReaderState;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public class PageOverlay extends PageRenderManager implements PageRenderer.Listener, TileRenderThread.TileListener, PageViewListener {
    private PageLogic baseLogic;
    private TileManager tileManager;
    /**
     * Per-page bitmap cache, a different TileManager class from the tiles package. drawPageTiles
     * indexes it by page state, and it is cleared or evicted when pages must be redrawn.
     */
    private com.tordania.pdfview.reader.reader.tiles.TileManager tileCache;
    private HighlightDrawer annotationLayer;
    /**
     * Reused for each page in drawPageTiles, so no Matrix is allocated per frame.
     */
    private Matrix tmpMatrix = new Matrix();
    /**
     * Scratch rect shared by drawTile and drawPageTiles; its value only holds within a single
     * call.
     */
    private RectF clipRect = new RectF();
    /**
     * MULTIPLY blending darkens every pixel under the fill by the fill colour instead of covering
     * it, and white leaves pixels unchanged.
     */
    private Paint multiplyPaint;
    private Paint bgPaint = new Paint();
    /**
     * Set when a night-mode switch discards rendered content. While it is true, drawTile skips the
     * viewport tile, whose bitmap still has the old colours. onTileReady clears it when the
     * re-rendered tile arrives.
     */
    private boolean suppressTile = false;

    public PageOverlay(PDFRenderView hostView, int modeHint) {
        super(hostView, modeHint);

        baseLogic = (PageLogic) hostView.getBaseLogic();
        tileManager = new TileManager(hostView);
        tileCache = new com.tordania.pdfview.reader.reader.tiles.TileManager(hostView);

        // Both managers are given the same theme so their renders agree; setMode updates them
        // again on each change.
        tileManager.setTheme(background);
        tileCache.setDisplayMode(background);

        baseLogic.addListener(this);
        tileManager.addListener(this);
        tileCache.addListener(this);

        // attachDecor and initSelection are not declared here; the view-kind decors are created
        // once per overlay.
        annotationLayer = (HighlightDrawer) attachDecor(ToolType.ANNOTATIONFRAME, PageDecor.DecorKind.decor_view);
        initSelection(PageDecor.DecorKind.decor_view);
        picture = (PictureOverlay) attachDecor(ToolType.PICTURE, PageDecor.DecorKind.decor_view);

        multiplyPaint = new Paint();
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    /**
     * Draws only while the manager reports busy (a tile is ready or a forced refresh is pending)
     * and no night switch is in progress. The tile's bounds, in bitmap pixels, are mapped through
     * its matrix into view coordinates and used as a clip, so only the rendered part of the bitmap
     * shows and its margin does not.
     */
    private void drawTile(Canvas canvas, RectF viewRect) {
        if (tileManager.isBusy() && !suppressTile) {
            Tile currentTile = tileManager.getCurrentTile();
            if (currentTile != null && currentTile.hasBitmap()) {
                canvas.save();
                clipRect.set(currentTile.bounds);
                currentTile.matrix.mapRect(clipRect);
                canvas.clipRect(clipRect);
                canvas.drawBitmap(currentTile.bitmap, currentTile.matrix, null);
                canvas.restore();
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas, Rect clipBounds) {
        // Clipping to the page view rect keeps both layers and the tint inside it; the save is
        // undone by the final restore.
        canvas.save();
        RectF viewRect = baseLogic.getViewRect();
        canvas.clipRect(viewRect);

        // Order matters: the low-resolution page bitmaps go first and the sharper viewport tile is
        // painted over them.
        drawPageTiles(canvas, viewRect);
        drawTile(canvas, viewRect);

        // For every mode except 1 and 16, the whole view rect is tinted with the theme's back
        // colour through multiplyPaint.
        if (mode != 1 && mode != 16) {
            multiplyPaint.setColor(ReadingTheme.getBGFromMode(mode).getBackColor());
            canvas.drawRect(viewRect, multiplyPaint);
        }

        canvas.restore();
    }

    @Override
    public void setMode(int newMode) {
        // The previous mode is captured before super.setMode replaces it, because it decides below
        // whether rendered bitmaps must be dropped.
        int lastMode = mode;
        if (lastMode == newMode) return;

        super.setMode(newMode);
        // background is read after super.setMode, so both managers get the theme belonging to
        // newMode.
        tileCache.setDisplayMode(background);
        tileManager.setTheme(background);

        // A previous mode of -1 stops here once the themes are set, with no re-render and no
        // invalidate.
        if (lastMode == -1) return;

        // Night colours are baked into rendered bitmaps through the tile's nightMode flag. So when
        // the new theme is night, or the old mode was BG_MODE_NIGHT, the old viewport tile is
        // hidden, a new one is forced and every cached page is dropped. Any other change only
        // needs a redraw, because the tint is applied at draw time.
        if (background.isNightMode() || (!background.isNightMode() && lastMode == ReadingTheme.BG_MODE_NIGHT)) {
            suppressTile = true;
            tileManager.forceRefresh();
            tileCache.clearTiles();
        } else {
            renderView.postInvalidate();
        }
    }

    /**
     * Drops one page's cached bitmap; unlike requestRender, it does not post an invalidate.
     */
    public void evictPage(int pageIndex) {
        tileCache.evictPage(pageIndex);
    }

    @Override
    public void dispose() {
        // The superclass is torn down first, then the tile thread is stopped and the page cache
        // destroyed. drawContent reads baseLogic, so the overlay must not draw after this.
        super.dispose();
        tileManager.dispose();
        tileCache.destroy();
        baseLogic = null;
    }

    @Override
    public void onPageLoad() {
        renderView.postInvalidate();
    }

    @Override
    public void onPageUnload() {
    }

    @Override
    public void onPagesCleared() {
    }

    @Override
    public void onPagesRecycled() {
        renderView.postInvalidate();
    }

    /**
     * Makes the viewport tile render again even if the current one still lines up, and keeps
     * isBusy true until a new one arrives.
     */
    public void forceTileRefresh() {
        tileManager.forceRefresh();
    }

    /**
     * Paints every page whose bitmapRect meets the view rect. A page with a finished cached bitmap
     * has it stretched from the tile's bounds onto bitmapRect. Any other page is filled with a
     * placeholder colour so no gap shows.
     */
    private void drawPageTiles(Canvas canvas, RectF viewRect) {
        canvas.save();
        clipRect.setEmpty();

        for (PageLayoutInfo page : baseLogic.getPages()) {
            if (page == null) continue;

            RectF bitmapBounds = page.bitmapRect;
            // The first two tests reject pages lying wholly above or below the view cheaply,
            // before the full intersection test.
            if (bitmapBounds.bottom <= viewRect.top
                    || bitmapBounds.top >= viewRect.bottom
                    || !RectF.intersects(bitmapBounds, viewRect)) {
                continue;
            }

            // The cache array is indexed by page.state, not by pageIndex.
            com.tordania.pdfview.reader.reader.tiles.Tile tile = tileCache.getPageTiles()[page.state];
            // A pending tile is still being rendered, so its bitmap is not drawn and the page gets
            // the placeholder instead.
            if (tile != null && tile.hasBitmap() && !tile.pending) {
                tmpMatrix.reset();
                // Example: a bitmapRect of 600x800 and tile bounds of 300x400 give a scale of 2 on
                // both axes. The tile's top-left is moved to the origin, scaled, then moved to the
                // page's top-left, so the bounds fill bitmapRect exactly.
                float scaleX = page.bitmapRect.width() / tile.bounds.width();
                float scaleY = page.bitmapRect.height() / tile.bounds.height();

                tmpMatrix.postTranslate(-tile.bounds.left, -tile.bounds.top);
                tmpMatrix.postScale(scaleX, scaleY);
                tmpMatrix.postTranslate(page.bitmapRect.left, page.bitmapRect.top);

                canvas.save();
                canvas.clipRect(page.bitmapRect.left, page.bitmapRect.top,
                        page.bitmapRect.right, page.bitmapRect.bottom);
                canvas.drawBitmap(tile.bitmap, tmpMatrix, null);
                canvas.restore();
            } else if (background != null) {
                // The placeholder takes the theme's own colour only in night mode; any other theme
                // falls back to DEFAULT's back colour.
                ReadingTheme currentTheme = background.isNightMode() ? background : ReadingTheme.DEFAULT;
                bgPaint.setColor(currentTheme.getBackColor());
                canvas.drawRect(page.bitmapRect, bgPaint);
            }
        }

        canvas.restore();
    }

    @Override
    public void onScroll(float dx, float dy) {
        renderView.postInvalidate();
    }

    @Override
    public void onPageUpdate(PageLayoutInfo page) {
        renderView.postInvalidate();
    }

    @Override
    public void onZoom(float scaleX, float scaleY, float focusX, float focusY) {
        renderView.postInvalidate();
    }

    @Override
    public void onTileBoundsChanged(com.tordania.pdfview.reader.reader.tiles.Tile tile, RectF bounds) {
        renderView.postInvalidate();
    }

    @Override
    public void onTileRendered(com.tordania.pdfview.reader.reader.tiles.Tile tile, boolean success, boolean cached) {
        if (success) {
            renderView.postInvalidate();
            notifyPageRefresh(tile.pageIndex);
            notifyPageLoaded(tile.pageIndex, tile.bitmap, null);
        }
    }

    @Override
    public void onTileReady(Tile tile) {
        if (renderView!=null) {
            if (suppressTile) {
                suppressTile = false;
            }
            renderView.postInvalidate();

        }
        // Outside fullscreen, each finished tile sets the shared reader state to locked.
        if(!ReaderState.getInstance().isFullscreen()) {
            ReaderState.getInstance().setLocked(true);
        }
    }

    @Override
    public void onPageShow(PageLayoutInfo page) {}

    @Override
    public void onPageHide(PageLayoutInfo page) {}

    @Override
    public void onPagesReset() {}

    // joined for AnnotationUtil (PageRenderManager)
    @Override
    public void invalidateAll() {
        // Clears both layers: every cached page and the viewport tile.
        tileCache.clearTiles();
        tileManager.forceRefresh();
    }

    @Override
    public void requestRender(int pageIndex) {
        // Evicts the page's cached bitmap and posts a redraw; evictPage on its own does not
        // redraw.
        tileCache.evictPage(pageIndex);
        renderView.postInvalidate();
    }
}
