/*
 * Composes each frame of a paged PDF view. drawContent clips to the visible area and scales each
 * visible page's cached bitmap into its page bounds. It then lays the high-resolution front buffer
 * over the pages, draws a frame under each page and multiplies a theme colour over the result. A
 * LayerManager owns the page cache and the high-resolution controller; this class listens to both
 * and to the PageNavigator, and turns render, scroll and zoom events into view refreshes. The
 * first rendered page enables the high-resolution layer, and each page rendered for the overlay
 * goes to a background task that writes it to the file cache.
 */
package com.tordania.pdfview.reader.reader.render.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.ReadBgColors;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.decor.picture.PictureOverlay;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.cache.BitmapFileCache;
import com.tordania.pdfview.reader.reader.cache.PageRenderer;
import com.tordania.pdfview.reader.reader.cache.RenderTask;
import com.tordania.pdfview.reader.reader.hd.reader.tile.HdBitmapController;
import com.tordania.pdfview.reader.reader.hd.reader.tile.HdPage;
import com.tordania.pdfview.reader.reader.hd.reader.tile.HdRenderThread;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.HighlightDrawer;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.util.RectUtils;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.pdffiles.ads.common.util.DisplayUtil;

import java.util.concurrent.Future;

/**
 * Draws the cached page bitmaps and the high-resolution layer,
 * and refreshes the view when pages have been rendered.
 */
public class BitmapLayer extends TileRenderManager
        implements PageRenderer.RenderListener,
        HdRenderThread.RenderListener,
        ViewListener {
	
	private static final String TAG = null;

	public static final float PAGE_GAP = DisplayUtil.dp( 15 );
	public static final float HALF_PAGE_GAP = PAGE_GAP * 0.5F;

	/**
	 * Set when a mode change forces a full layer refresh; while it is set, drawBitmapLayer hides
	 * the high-resolution buffer, and onHdReady clears it once that layer has rendered again.
	 */
	private boolean nightFlag = false;
	private PageNavigator logic;
    private Bitmap pageBitmap;

    /**
     * Cleared by the first onPageRendered, which is the only call of startLayers in this class.
     */
    private boolean firstLoad = true;

	private LayerManager layerManager;
	
	private Paint paint = new Paint();
	/**
	 * Scratch rect shared by drawPageTiles, which keeps the last drawn page's bounds in it, and
	 * drawBitmapLayer, which overwrites it with the buffer's mapped bounds; each use sets it
	 * first, so no value carries from one frame to the next.
	 */
	private RectF tileRect = new RectF();
	private Matrix matrix = new Matrix();
    /**
     * Latest file-cache write; each new write and dispose cancel it first.
     */
    private Future loadTask;

	public BitmapLayer(PDFRenderView pdfView, int mode) {
		super(pdfView, mode);

        // The view's base logic must be a PageNavigator, otherwise this cast throws
        // ClassCastException.
        logic = (PageNavigator) pdfView.getBaseLogic();

        layerManager = new LayerManager( pdfView );
        
        layerManager.getDecorLayer().addListener( this );
        layerManager.getPageLayer().addListener( this );
        // Hands the theme picked by the superclass constructor to both layers before the listeners
        // below are registered.
        layerManager.addItem( background );

        logic.addListener( this );

        // Relies on renderView, already set by the superclass constructor, because the selection
        // is registered with the view.
        initSelection( PageDecor.DecorKind.decor_view );

        annotationFrame = (HighlightDrawer) attachDecor( ToolType.ANNOTATIONFRAME, PageDecor.DecorKind.decor_view );

        picture = (PictureOverlay) attachDecor( ToolType.PICTURE, PageDecor.DecorKind.decor_view );

        visibleRect = new RectF();
		
		clearPaint = new Paint();
		// With MULTIPLY, a colour drawn over the finished frame is multiplied into the pixels
		// beneath it: white leaves the content unchanged and darker colours tint it, rather than
		// covering the page.
		clearPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.MULTIPLY ) );
	}

	/**
	 * No work is needed here; each frame pulls page bitmaps from the cache through getPageItem.
	 */
	@Override
	public void onPageAdded(PageItem item) {

    }

	@Override
	public void onPageRemoved(PageItem item) {

	}

	@Override
	public void drawContent(Canvas canvas, Rect destRect) {
		// layerManager is null only after dispose, so a frame requested afterwards draws nothing.
		if( layerManager == null )
		{
			Logger.logDebug( TAG, "BitmapLoader has been diposed" );
			return;
		}

		// Every later step is clipped to the rect this returns.
		RectF rect = computeVisibleRect(canvas);

		// set scope...
		canvas.save();
		canvas.clipRect( rect );


		// 1st: page tiles
		drawPageTiles(canvas, rect);

		//2nd: high-resolution layer
		drawBitmapLayer(canvas, rect);

		//3rd: page's back-gaps
		drawPageGaps(canvas, rect);

		//4th: annotations
        drawAnnotations(canvas);

		// tint with the mode's background color, except in modes 1 and 16
		if(
				!(
					mode == ReadingTheme.BG_MODE_WHITE
					|| mode == ReadingTheme.BG_MODE_NIGHT
				)
		   )
		{
			clearPaint.setColor(ReadingTheme.getBGFromMode( mode ).getBackColor());

			// Covers the whole visible rect after the pages, the high-resolution image and the
			// frames, so the tint applies to all of them.
			canvas.drawRect( rect, clearPaint );
		}
		
 	//close frame
		canvas.restore();	
	}

	public void onModeChanged(int mode) {
		if (layerManager != null) {
            layerManager.updateMode(mode);
        }
	}

	@Override
	public void dispose() {
		
		// After dispose both layerManager and logic are null; only drawContent, onModeChanged,
		// refreshPages and updateRegion check for that, so no other call may follow.
		super.dispose();
		if( loadTask != null )
        {
            // cancel(true) also interrupts a write that is already running.
            loadTask.cancel( true ); // stop it...
            loadTask = null;
        }
		layerManager.releaseLayers();
		layerManager = null;
		
		logic = null;
		
		pageBitmap = null;
	}

	/**
	 * Only the high-resolution layer is reset; cached page bitmaps stay.
	 */
	public void refreshPages() {
		if (layerManager != null) {
            layerManager.refreshPages();
        }
	}

	/**
	 *
     * Draw page's Tile into Canvas.
	 */
	private void drawPageTiles(Canvas canvas, RectF clipedRect) {
		
		boolean canClip = RectUtils.canUseClipDifference(canvas);
		
		// Saved so that the clip-outs added below, which pile up across pages, are all undone by
		// the final restore.
		canvas.save();
		
		// When clip difference is unusable, the whole clip is first filled with the mode's reading
		// colour from ReadBgColors.
		if (!canClip)
		{
			canvas.drawColor(ReadBgColors.getBgColor(mode));
		}

        // The area the front buffer covers, mapped into view coordinates by its matrix, is clipped
        // out so page bitmaps are not painted under the high-resolution image that drawBitmapLayer
        // draws there next.
        if( layerManager.getPageLayer().isHdVisible() )
        {
            HdBitmapController.BitmapBuffer surface = layerManager.getPageLayer().getFrontBuffer();
            surface.matrix.mapRect( tileRect, surface.bounds );

            RectUtils.clipOutRect(canvas, tileRect, 1, 1);
        }
		
		// Emptied so the first page clips nothing out; after that it holds the previous page's
		// bounds.
		tileRect.setEmpty();

		for (PageItem pageItem : logic.getPages ()) {

            // A null result means the page is not in the cache at all.
            RenderTask bItem = layerManager.getPageItem( pageItem.pageIndex );
			
			if (bItem == null) {
                // This fill runs before the visibility test below, so off-screen pages are filled
                // too and the canvas clip discards them. The colour is the current theme's in
                // night mode and the default theme's otherwise.
                if( background != null )
                {
                    paint.setColor( (background.isNightMode()? background : ReadingTheme.DEFAULT ).getBackColor());
                    canvas.drawRect( pageItem.bounds, paint);
                }
				continue;
			}
			
			// Edges that only touch count as outside: a page whose bottom is 100 is skipped when
			// the clip's top is 100.
			if( pageItem.bounds.bottom <= clipedRect.top
					|| pageItem.bounds.top >= clipedRect.bottom ) continue; //Out of the Rect.

			// Excluding the previous page keeps this page from painting over it where their bounds
			// overlap.
			if (!tileRect.isEmpty()) {
				//protect overdraw...
				RectUtils.clipOutRect(canvas, tileRect);
			}
			
			// Recorded even when no bitmap follows, so the next page still clips this one out.
			tileRect.set(pageItem.bounds);

			//no bitmap so far...
			if (!bItem.hasBitmap())
			{
				// A cache entry with no bitmap yet gets the current theme's back colour over its
				// page bounds.
				if( background != null )
				{
					paint.setColor( background.getBackColor() );
					canvas.drawRect( pageItem.bounds, paint );
				}
				continue;
			}

			// The scale is the ratio of the page's on-screen bounds to the cached bitmap's bounds:
			// cached bounds 500×700 and page bounds 1000×1400 give 2 on both axes.
			float scaleX = pageItem.bounds.width() / bItem.bounds.width();
			float scaleY = pageItem.bounds.height() / bItem.bounds.height();

			// The steps below move the cached bounds' top-left to the origin, scale, and then move
			// it to the page's top-left. With cached bounds at (0,0), scale 2 and page bounds at
			// (20,300), bitmap point (250,350) lands at (520,1000).
			matrix.reset();

            configureMatrix( bItem, matrix, pageItem );

			// 3. process scale..
			matrix.postTranslate(-bItem.bounds.left, -bItem.bounds.top);
			matrix.postScale(scaleX, scaleY);
			matrix.postTranslate(pageItem.bounds.left, pageItem.bounds.top);

			// 4. draw with the matrix directly.
			canvas.save();
			// Keeps scaled pixels from spilling past the page onto its gap or its neighbours; the
			// restore after drawing removes only this clip, not the piled-up clip-outs.
			canvas.clipRect(pageItem.bounds.left, pageItem.bounds.top, pageItem.bounds.right, pageItem.bounds.bottom);
			canvas.drawBitmap(bItem.bitmap, matrix, null);
			canvas.restore();
		}

		if (canClip && !tileRect.isEmpty()) {
			RectUtils.clipOutRect(canvas, tileRect);
		}

		// Drops the high-resolution and per-page clip-outs so the later steps can draw anywhere
		// inside the visible rect.
		canvas.restore();
	}

    /**
     * Draws the frame below each visible page.
     */
	private void drawPageGaps(Canvas canvas, RectF clipedRect) {
		// Uses the same edge-touching visibility test as drawPageTiles.
		for (PageItem pageItem : logic.getPages() ) {
            if( pageItem.bounds.bottom <= clipedRect.top
                    || pageItem.bounds.top >= clipedRect.bottom ) continue; //Out of the Rect.
            
			// The frame sits at the page's bottom-left and gets an index one less than the page
			// index. drawFrame draws nothing until refresh has created RenderManager's indicator.
			drawFrame(canvas, (int) pageItem.bounds.left, (int) pageItem.bounds.bottom, pageItem.pageIndex - 1 );
		}
		
	}

    /**
     * Writes one rendered page to BitmapFileCache; onPageRendered runs it on the compute pool and
     * can cancel it through loadTask.
     */
    private class BitmapTask implements Runnable
    {
        private RenderTask bitmapItem;

        public BitmapTask( RenderTask item )
        {
            bitmapItem = item;
        }

        @Override
        public void run()
        {
            BitmapFileCache.writeToCache( bitmapItem );
        }
    }

    /**
     * Called when a page has been rendered.
     * @param item renderitem
     */
	@Override
	public void onPageRendered(RenderTask item, boolean updateOverlay, boolean preload) {
        // Each rendered page, whatever the flags, marks the view for page refresh and tells the
        // page listeners.
        notifyPageRefresh( item.pageIndex );
        if( updateOverlay )
        {
            // Only overlay renders reach the load listeners; a preload render also repaints the
            // view right away.
            notifyPageLoaded( item.pageIndex, item.bitmap, item.bounds );
            if( preload )
            {
                renderView.refreshRect();
            }
        }

        // The first rendered page of any kind enables and resets the high-resolution layer.
        if( firstLoad )
        {
            firstLoad = false;
            layerManager.startLayers();
        }

        if( updateOverlay )
        {
            // Only the newest write is tracked: a write still pending for an earlier page is
            // cancelled here, and that page may not reach the file cache.
            if( loadTask != null )
            {
                loadTask.cancel( true ); // stop it...
                loadTask = null;
            }
            loadTask = TaskExecutor.submitCompute( new BitmapTask( item ) );
        }
	}

    /**
     * Called when a region of a page has been updated.
     * @param item RenderTask
     * @param bounds rect-area which needs to be updated
     */
	@Override
	public void onRegionUpdated(RenderTask item, RectF bounds )
	{
        // Listeners learn of the page change before the repaint is requested.
        notifyPageRefresh( item.pageIndex );

        renderView.refreshRect();
	}

	@Override
	public void onScroll(float detalX, float detalY) {
		// A scroll or zoom of the navigator only repaints; the next frame places the cached
		// bitmaps at the pages' new bounds.
		renderView.refreshRect();

	}

	@Override
	public void onAreaChanged(float zoom, float detaxX, float detaxY, float realZoom) {
		renderView.refreshRect();
	}

	//end interface ViewListener

    /**
     * Called when the high-resolution layer is ready.
     * @param hd HdPage
     */
	@Override
	public void onHdReady(HdPage hd ) {
		// Clearing the flag lets drawBitmapLayer show the freshly rendered buffer on the repaint
		// requested next.
		if (nightFlag) {
			nightFlag = false;
		}

		renderView.refreshRect();

		// Outside fullscreen, a ready high-resolution layer sets the shared ReaderState to locked.
		if (!ReaderState.getInstance().isFullscreen()) {
            ReaderState.getInstance().setLocked( true );
        }
	}

    /**
     * Passes an updated page region to the high-resolution layer.
     */
    public void updateRegion( int pageIndex, RectF rect ){
        // The null check matters because dispose nulls layerManager; invalidateRect also lands
        // here.
        if (layerManager != null) {
            layerManager.updateRegion(pageIndex, rect);
        }
    }

	@Override
	public void setMode(int mode) {
		// The test compares the raw argument, before the superclass clamps it. With mode 1 set,
		// setMode(0) passes, super clamps it back to 1, and the layers get the same theme again
		// before the view repaints.
		int oldMode = this.mode;

		if( oldMode == mode ) return; //duplicated mode...
		
		super.setMode(mode);
		// Both layers get the new theme before any refresh below.
		layerManager.addItem( background );
            // When the previous mode is -1, the layers only take the theme, with no refresh or
            // repaint.
            if( oldMode == -1 ) return; // first mode set
		
		//refresh all layers in night mode
		if (background.isNightMode()) {
			// Any night theme, including a switch between night themes, resets the high-resolution
			// layer, refreshes the cache with clearing and hides the old buffer until onHdReady.
			nightFlag = true;
            layerManager.refreshDecor( true ); // true means refresh all layers...
            return;
		}
		
		//leaving mode 16 also refreshes all layers
		if( !background.isNightMode() && oldMode == ReadingTheme.BG_MODE_NIGHT )
		{
			nightFlag = true;
			layerManager.refreshDecor( true );
			return;
		}
	
		// Other changes force no layer refresh; the view just repaints, and drawContent applies
		// the new theme's tint.
		renderView.refreshRect();
	}

	/**
	 * does nothing
	 */
    private void configureMatrix( RenderTask task, Matrix matrix, PageItem item ){}

    private void drawBitmapLayer(Canvas canvas, RectF clipedRect) {
        //not draw At night mode.
        if( layerManager.getPageLayer().isHdVisible() && !nightFlag )
        {
            HdBitmapController.BitmapBuffer surface = layerManager.getPageLayer().getFrontBuffer();

            // The buffer's bounds are mapped through its matrix into view coordinates, and the
            // clip keeps the bitmap, drawn with the same matrix, inside that area.
            tileRect.set( surface.bounds );
            surface.matrix.mapRect( tileRect );

            canvas.save();
            canvas.clipRect( tileRect );

            canvas.drawBitmap( surface.bitmap, surface.matrix, null );

            canvas.restore();
        }
    }
	
	private RectF visibleRect;

	private Paint clearPaint;
    private HighlightDrawer annotationFrame;

    private RectF computeVisibleRect(Canvas canvas) {
		// visibleRect is reused on each frame to hold bounds as floats.
		RectF rectF = RectUtils.toRectF( bounds, visibleRect );
		// In single layout, the part of bounds outside the navigator's view rect is painted black
		// and the returned rect shrinks to the view rect; otherwise the whole bounds are used.
		if (DeviceCapabilities.getInstance().isSingleLayout() ) {
			
			canvas.save();
			canvas.clipRect(rectF);
			
			// The navigator's own rect object is returned, so callers only read it.
			rectF = logic.getViewRect();

			RectUtils.clipOutRect(canvas, rectF);
			
			canvas.drawColor(Color.BLACK);
			
			canvas.restore();
		}
		return rectF;
	}
	
	private void drawAnnotations(Canvas canvas){
	}

	// joined for AnnotationUtil (TileRenderManager)
	@Override
	public void invalidateAll() {
		// A full refresh resets the high-resolution layer and refreshes the page cache with
		// clearing.
		layerManager.refreshDecor(true);
	}

	@Override
	public void requestRender(int pageIndex) {
		// Only this page's cache entry is invalidated before a redraw is posted; the
		// high-resolution layer is left as it is.
		layerManager.getDecorLayer().invalidatePage(pageIndex);
		renderView.postInvalidate();
	}

	@Override
	public void invalidateRect(int pageIndex, RectF rect) {
		updateRegion(pageIndex, rect);
	}
}
