package com.tordania.pdfview.reader.reader.tiles;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.DirtyRectListener;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.layout.PageViewListener;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class updates the page tiles.
 * Each page slot holds a bitmap tile to be displayed; released tiles
 * are kept in a pool for reuse.
 */
public class TileManager implements PageViewListener, PageRenderer.Listener, DirtyRectListener {

    private boolean disabled = false;
    private volatile LinkedList<Tile> pool = new LinkedList<>();
    /**
     * Three slots, indexed by PageLayoutInfo.state and by logic.getPages(). Slot 1 is filled
     * first.
     */
    private volatile Tile[] pageTiles = {null, null, null};

    //Here we can advise more than one listener
    private ArrayList<PageRenderer.Listener> listeners = new ArrayList<>();
    private PDFRenderView view;
    private PageRenderer renderer;
    private PageLogic logic;
    private ReadingTheme displayMode = ReadingTheme.DEFAULT;

    private int tileWidth;
    private int tileHeight;

    private boolean dirty = false;

    public TileManager(PDFRenderView view) {
        this.view = view;
        // The view's base logic must be a PageLogic, or this cast throws.
        this.logic = (PageLogic) this.view.getBaseLogic();
        this.logic.addListener(this);
        renderer = new PageRenderer();
        renderer.setListener(this);
        // Every tile bitmap is allocated at this fixed size.
        tileWidth = DensityUtils.getWidth();
        tileHeight = DensityUtils.getHeight();
        PdfViewSettings.getInstance().addRectListener(this);
    }

    private void dispatchBounds(Tile tile, RectF bounds) {
        for (PageRenderer.Listener l : listeners) {
            l.onTileBoundsChanged(tile, bounds);
        }
    }

    /*
     * Releases the current tiles and adds them  back to the the
     * pool
     */

    private void releaseCurrentTiles() {
        // release() defers the reset of a pending tile, but the tile is pooled at once. obtainTile
        // skips it until it is no longer pending.
        for (int i = 0; i < pageTiles.length; ++i) {
            Tile tile = pageTiles[i];
            if (tile != null) {
                tile.release();
                pool.add(tile);
                pageTiles[i] = null;
            }
        }
    }

    /*
     * Clears all cached selected tiles
     */

    private void clearAllTiles() {
        synchronized (this) {
            for (int i = 0; i < pageTiles.length; ++i) {
                Tile tile = pageTiles[i];
                if (tile != null) {
                    tile.release(true);
                    pageTiles[i] = null;
                }
            }

            // Pooled bitmaps are recycled and the pool is emptied, so later tiles are created new.
            for (Tile tile : pool) {
                if (tile != null && tile.bitmap != null && !tile.bitmap.isRecycled()) {
                    tile.bitmap.recycle();
                    tile.bitmap = null;
                }
            }

            pool.clear();
        }
    }

    /*
     * Retrieves a tile from the pool list but, tile must not be in pending state,
     * if success tile is remove from list,otherwise a new tile is created
     */
    private Tile obtainTile() {
        Tile tile = null;
        Iterator<Tile> it = pool.iterator();
        while (it.hasNext()) {
            Tile candidate = it.next();
            if (!candidate.pending) {
                it.remove();
                tile = candidate;
                break;
            }
        }
        // If every pooled tile is pending, a new tile is allocated, so the total number of tiles
        // can grow.
        if (tile == null)
            tile = new Tile();
        return tile;
    }

    /**
     * Starts rendering the first slot that needs it, trying slot 1, then 2, then 0.
     */
    final void prefetchNeighbours() {
        // Each call schedules at most one slot. onTileRendered calls it again, so the slots fill
        // one at a time.
        if (!renderSlot(1)) {
            if (!renderSlot(2))
                renderSlot(0);
        }
    }

    public Tile[] getPageTiles() {
        return pageTiles;
    }


    @Override
    public void onPagesReset() {

        // The tiles shift up: 1 moves to 2, 0 moves to 1, and 0 is left empty. The old slot 2 tile
        // goes back to the pool.
        Tile tail = pageTiles[2];
        Tile center = pageTiles[1];
        Tile next = pageTiles[0];

        // Release the tile in tail
        if (tail != null) {
            tail.release();
            pool.add(tail);
        }

        pageTiles[2] = center;
        pageTiles[1] = next;
        pageTiles[0] = null;
    }

    @Override
    public void onPageUnload() {
        // The tiles shift down: 1 moves to 0, 2 moves to 1, and 2 is left empty. The old slot 0
        // tile goes back to the pool.
        Tile head = pageTiles[2];
        Tile center = pageTiles[1];
        Tile tail = pageTiles[0];

        // Release the tile in tail
        if (tail != null) {
            tail.release();
            pool.add(tail);
        }

        // Place in the right order tiles in slots
        pageTiles[0] = center;
        pageTiles[1] = head;
        pageTiles[2] = null;
    }

    @Override
    public void onPagesCleared() {
        releaseCurrentTiles();
    }

    public void addListener(PageRenderer.Listener listener) {
        listeners.add(listener);
    }


    @Override
    public void onPageUpdate(PageLayoutInfo pageInfo) {
        Tile tile = obtainTile();
        // If the bitmap cannot be prepared, the tile is neither slotted nor pooled, and
        // scheduleRender skips it.
        prepareTile(tile, pageInfo);
        scheduleRender(tile);
        // Tiles are reloaded on dirty rect changes from now on
        dirty = true;
    }

    private void dispatchRendered(Tile tile, boolean canceled, boolean ok) {
        for (PageRenderer.Listener l : listeners) {
            l.onTileRendered(tile, canceled, ok);
        }
    }

    public void setDisplayMode(ReadingTheme theme) {
        this.displayMode = theme;
    }

    /*
     * Index the page to it's position in the tile current location
     * and sets the zoom scale based on the page width of the size
     * of that tile.
     */
    private void prepareTile(Tile tile, PageLayoutInfo pageInfo) {
        // Clears any earlier page state. obtainTile returns only non-pending tiles, so this reset
        // runs immediately.
        tile.release();
        tile.setSize(tileWidth, tileHeight);
        if (tile.prepareBitmap()) {
            tile.pageIndex = pageInfo.pageIndex;
            tile.pageWidth = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(pageInfo.pageIndex);
            tile.pageHeight = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(pageInfo.pageIndex);

            // Compares between page size and bounds to adjust to the tile size
            float ratio = tile.pageWidth / tile.pageHeight;
            // A page wider than the tile's aspect is fitted by width, otherwise by height. For
            // example, a 1080x1920 tile with a 595x842 page gets bounds 1080x1528 and zoom of
            // about 1.815. The page size must be nonzero.
            if (ratio > tile.width / (float) tile.height) {
                int scaledHeight = (int) (tile.width / ratio + 0.5);
                tile.bounds.set(0, 0, tile.width, scaledHeight);
            } else {
                int scaledWidth = (int) (tile.height * ratio + 0.5);
                tile.bounds.set(0, 0, scaledWidth, tile.height);
            }

            // Get scale factor in page coordinates
            tile.zoom = tile.bounds.width() / tile.pageWidth;

            // Adds the tile to the required slot
            pageTiles[pageInfo.state] = tile;
        }
    }

    /*
     * Enqueues the render for the next tile.
     * If tile is null, it will be created from
     * the pool.
     */
    private boolean renderSlot(int slot) {
        Tile tile = pageTiles[slot];
        boolean pageExists;
        if (tile == null) {
            PageLayoutInfo pageInfo = logic.getPages()[slot];
            if (pageInfo == null) {
                pageExists = false;
            } else {
                tile = obtainTile();
                prepareTile(tile, pageInfo);
                scheduleRender(tile);
                pageExists = true;
            }
        }
        else if (!tile.stale && !tile.pending) {
            // A finished tile that is neither stale nor pending needs no further render.
            pageExists = false;
        } else
            pageExists = false;

        // True means a render was started for this slot, which stops prefetchNeighbours from
        // trying further slots.
        return pageExists;
    }

    public void clearTiles() {
        resetTiles(false);
    }


    @Override
    public void onPageShow(PageLayoutInfo pageInfo) {
        Tile tile = obtainTile();
        prepareTile(tile, pageInfo);
        scheduleRender(tile);
    }

    @Override
    public void onZoom(float scale, float centerX, float centerY, float changeFactor) {
        //Do nothing
    }

    public void evictPage(int pageIndex) {
        for (int i = 0; i < pageTiles.length; ++i) {
            Tile tile = pageTiles[i];
            // Only the first tile showing this page is evicted. Its bitmap is kept for reuse from
            // the pool.
            if ((tile != null) && (tile.pageIndex == pageIndex)) {
                tile.release(false);
                pool.add(tile);
                pageTiles[i] = null;
                break;
            }
        }
        prefetchNeighbours();
    }

    @Override
    public void onPageLoad() {

    }

    public void resetTiles(boolean clearRect) {
        synchronized (this) {
            for (int i = 0; i < pageTiles.length; ++i) {
                Tile tile = pageTiles[i];
                if (tile != null) {
                    tile.release(clearRect);
                    // With clearRect, tiles are dropped and pooled bitmaps recycled. Without it,
                    // tiles return to the pool with their bitmaps.
                    if (!clearRect)
                        pool.add(tile);
                    pageTiles[i] = null;
                }
            }
            if (clearRect) {
                for (Tile tile : pool) {
                    tile.bitmap.recycle();
                    tile.bitmap = null;
                }
                pool.clear();
            }
        }
        prefetchNeighbours();
    }

    @Override
    public void onPagesRecycled() {
        // Empty events are not tracked
    }


    @Override
    public void onScroll(float x, float y) {
        // Empty events are not tracked
    }

    @Override
    public void onTileBoundsChanged(Tile tile, RectF bounds) {
        dispatchBounds(tile, bounds);
    }

    @Override
    public void onTileRendered(final Tile tile, boolean cancelled, boolean ok) {
        // Stale is cleared only by reset, so a canceled tile is not rescheduled until it is
        // prepared again.
        if (cancelled) {
            // Mark tile so that it is not scheduled again
            tile.stale = true;
        }
        // Must be cleared before prefetchNeighbours, or renderSlot would skip this slot.
        tile.pending = false;

        // Prefetch neighbors
        prefetchNeighbours();

        dispatchRendered(tile, cancelled, ok);
    }

    @Override
    public void onPageHide(PageLayoutInfo pageInfo) {
        evictPage(pageInfo.pageIndex);
    }

    public void onPageAdded(PageLayoutInfo pageInfo) {
        Tile tile = obtainTile();
        prepareTile(tile, pageInfo);
        scheduleRender(tile);
    }

    private void scheduleRender(Tile tile) {
        if (!tile.hasBitmap()) return;
        // The theme is read when the render is scheduled, so setDisplayMode affects only later
        // renders.
        tile.nightMode = displayMode.isNightMode();
        tile.pending = true;
        renderer.render(tile, false);
    }

    public void destroy() {
        // Unregisters and drops queued results before releasing tiles, so no pending message
        // reaches a cleared tile. The manager cannot be used after this call.
        PdfViewSettings.getInstance().removeRectListener(this);
        renderer.removeListener(this);
        renderer.cancel();
        clearAllTiles();
        listeners.clear();
        renderer = null;
        listeners = null;
    }

    @Override
    public void onDirtyRectChanged(Rect oldRect, Rect newRect) {
        // Dirty-rect changes are ignored until the first onPageUpdate.
        if (!dirty) {
            return;
        }
        // All bitmaps are recycled now. Slots are refilled 500 ms later, so rapid changes within
        // that window each clear again.
        clearAllTiles();
        //Post a delay task to refresh the tiles
        TaskExecutor.getInstance().postDelayed(new RefreshTask(this), 500L);
    }
}
