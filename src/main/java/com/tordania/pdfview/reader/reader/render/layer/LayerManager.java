/*
 * Groups the two bitmap sources of one view, both created for the same view. decorLayer holds the
 * PageCacheManager of per-page bitmaps, and pageLayer holds the HdBitmapController of the
 * high-resolution layer. Callers such as BitmapLayer go through this class to set the theme,
 * refresh, update regions, start and release both layers.
 */
package com.tordania.pdfview.reader.reader.render.layer;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.cache.PageCacheManager;
import com.tordania.pdfview.reader.reader.cache.RenderTask;
import com.tordania.pdfview.reader.reader.hd.reader.tile.HdBitmapController;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

/**
 * Manages the cached page bitmaps and the high-resolution layer of a render view.
 */
public class LayerManager {

    /**
     * The owner of these layers of caches.
     */
    private PDFRenderView renderView;

    /**
     * Cache of rendered page bitmaps.
     */
    private PageCacheManager decorLayer;

    /**
     * High-resolution layer.
     */
    private HdBitmapController pageLayer;

    /**
     *
     * @param view the view the layers are drawn for
     */
    public LayerManager( PDFRenderView view )
    {
        this.renderView = view;
        decorLayer = new PageCacheManager( renderView );
        pageLayer = new HdBitmapController( renderView );
    }

    public void addItem( ReadingTheme background )
    {
        // Both layers always take the same theme object.
        decorLayer.setMode( background );
        pageLayer.setDisplayMode( background );
    }

    public RenderTask getPageItem( int index ) {
        // Returns null for a page the cache does not hold; BitmapLayer fills such pages with a
        // plain colour.
        return decorLayer.getTile( index );
    }

    public void refreshPages() {
        pageLayer.resetHd();
    }

    public HdBitmapController getPageLayer() {
        return pageLayer;
    }

    public PageCacheManager getDecorLayer() {
        return decorLayer;
    }

    public void releaseLayers() {
        decorLayer.destroy();
        pageLayer.release();
    }

    public void refreshDecor( boolean clear ) {
        // The high-resolution layer is reset before the cache refresh, and clear is passed on
        // unchanged.
        pageLayer.resetHd();
        decorLayer.refresh( clear );
    }

    public void updateRegion(int pageIndex, RectF rectF ) {
        pageLayer.updateTile( pageIndex, rectF );
    }

    public void updateMode( int mode ) {
        decorLayer.invalidatePage( mode );
    }

    public void startLayers() {
        // Enabling comes before the reset, so the reset applies to an enabled layer.
        pageLayer.setEnabled( true );
        pageLayer.resetHd();
    }
}
