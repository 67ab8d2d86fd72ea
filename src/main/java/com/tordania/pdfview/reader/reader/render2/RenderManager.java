/*
 * Base for the renderers of a paged view. drawPage draws the subclass's content, then every view
 * decor, then the view's selection controllers, then the draw listeners, and skips all of it while
 * bounds are empty. Decors come from ToolFactory and are kept per ToolType in two maps: one is
 * drawn each frame and the other through drawPages. Page listeners hear of refreshed and loaded
 * pages, and a PageIndicator created lazily by refresh posts a repaint when it hides. dispose
 * detaches all decors and nulls the lists and the view, so nothing may be called on the object
 * afterwards.
 */
package com.tordania.pdfview.reader.reader.render2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PageDrawer;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.animation.PageIndicator;
import com.tordania.pdfview.reader.reader.decor2.OverlayLayer;
import com.tordania.pdfview.reader.reader.decor2.PageDecor;
import com.tordania.pdfview.reader.reader.decor2.ToolType;
import com.tordania.pdfview.reader.reader.decor2.ToolFactory;
import com.tordania.pdfview.reader.reader.decor.picture.PictureOverlay;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;

import editors.ads.disposal.Disposable;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * It manages stuffs like selections/annotations/pictures
 * which are drawn together with the page images.
 * And forwards page events to listeners.
 *
 */
public abstract class RenderManager implements PageDrawer, Disposable {

    /**
     * Bounds of the page, in view's coordinates.
     */
    protected Rect bounds;

    /**
     * The view context.
     */
    protected PDFRenderView renderView;

    /**
     * Selections on this page.
     */
    protected BaseHighlighter selection;

    /**
     * One image which has been drawn on some page.
     */
    protected PictureOverlay picture;

    protected ArrayList<PageListener> pageListeners = new ArrayList<>();
    protected ArrayList<DrawListener> drawListeners = new ArrayList<>();
    protected ReadingTheme background; // background color
    /**
     * The field stays -1 only if the constructor is given -1; setMode never stores less than 1.
     */
    protected int mode = -1;

    /** False while the user drags through the document; the pages are redrawn once it rests. */
    private boolean idle = true;

    /**
     * Refreshes only on the change from busy to idle: setIdle(false) then setIdle(true) shows the
     * indicator and repaints once, and a repeated setIdle(true) does nothing.
     */
    public void setIdle(boolean idle) {
        boolean wake = idle && !this.idle;
        this.idle = idle;
        if (wake) {
            refresh(true);
        }
    }

    // decor views, drawn over the pages
    protected HashMap< ToolType, PageDecor > decorViews = new HashMap<>();
    // decor pages, drawn with the page content
    protected HashMap< ToolType, OverlayLayer > decorPages = new HashMap<>();

    /**
     * Created by getDrawer, which only refresh calls, so drawFrame draws nothing before the first
     * refresh.
     */
    private PageIndicator drawer;

    public RenderManager( PDFRenderView renderView, int mode )
    {
        this.renderView = renderView;
        // Taken from PdfViewSettings; while it is empty, drawPage draws nothing.
        this.bounds = PdfViewSettings.getInstance().getPageRect();
        this.mode = mode;
        this.background = ReadingTheme.getBGFromMode( mode );
    }

    private PageIndicator getDrawer() {
        if( drawer == null )
        {
            drawer = new PageIndicator( renderView, new ViewCallback( this ) );
        }
        return drawer;
    }

    public void setMode(int mode1) {
        // Values below 1 become 1, so 0 and -1 both select the theme of mode 1.
        if( mode1 < 1 )
        {
            mode1 = 1;
        }
        mode = mode1;
        background = ReadingTheme.getBGFromMode( mode );
    }



    /**
     * Draws the page content; called first by drawPage.
     */
    public abstract void drawContent( Canvas canvas, Rect destRect );

    @Override
    public void drawPage( Canvas canvas, Rect destRect )
    {
        if( bounds.isEmpty() ) return;

        // page content
        drawContent( canvas, destRect );

        // draw decor views.
        drawDecorViews( canvas, destRect );

        // draw selection controllers
        renderView.getControllerViews().draw( canvas, destRect );

        // draw listeners last
        drawListeners( canvas );
    }

    //>>>>>>events>>>>>>>>>>>
    public void addDrawListener( DrawListener listener ) {
        drawListeners.add( listener );
    }

    public void drawListeners( Canvas canvas ) {
        // Listeners run in the order they were added; adding or removing one from inside onDraw
        // makes the ArrayList iterator throw ConcurrentModificationException.
        for( DrawListener action : drawListeners )
        {
            action.onDraw( canvas );
        }
    }

    public void removeDrawListener( DrawListener listener ) {
        drawListeners.remove( listener );
    }


    //>>>>>>>>>>>>pages>>>>>>>>
    public void addPageListener( PageListener listener )
    {
        pageListeners.add( listener );
    }

    public void notifyPageRefresh( int index )
    {
        // The view's page-refresh flag is set before any listener runs, even when there are none.
        renderView.setPageRefresh( true );

        for( PageListener l : pageListeners )
        {
            l.onPageRefresh( index );
        }
    }

    /**
     * notify to all listenres, that the page has been finished loading.
     */
    public void notifyPageLoaded( int index, Bitmap mBitmap, Rect destRect ) {
        for( PageListener l : pageListeners )
        {
            l.onPageLoaded( index, mBitmap, destRect );
        }
    }

    protected void drawPages(Object decorList, Canvas canvas, Rect bounds )
    {
        // Each overlay gets decorList and bounds unchanged; HashMap iteration sets the order,
        // which is not defined, and the same holds for view decors in drawDecorViews.
        for( HashMap.Entry<ToolType, OverlayLayer> entry : decorPages.entrySet() )
        {
            entry.getValue().draw( decorList, canvas, bounds );
        }
    }

    //>>>>>>>>>>>decor view>>>>>>
    public PageDecor attachDecor(ToolType selectionLayer, PageDecor.DecorKind decorKind ) {
        // A new tool is created on every call. For a ToolType already present, the map keeps the
        // earlier decor and the fresh one is returned unattached. A decor_page tool that is not an
        // OverlayLayer is returned without being stored or attached.
        PageDecor decor = ToolFactory.getInstance().createTool( selectionLayer );

        switch( decorKind )
        {
            case decor_view:
                if( !decorViews.containsKey( selectionLayer ) )
                {
                    decorViews.put( selectionLayer, decor );
                    decor.attach( this );
                }
                break;
            case decor_page:
                if( !decorPages.containsKey( selectionLayer ) )
                {
                    if( decor instanceof OverlayLayer )
                    {

                        decorPages.put( selectionLayer, (OverlayLayer) decor );

                        decor.attach( this );
                    }
                }
                break;
            default:
                break;
        }

        return decor;
    }

    public void removeDecor( ToolType selection1, PageDecor.DecorKind decorKind ) {
        PageDecor decor = null;
        switch( decorKind )
        {
            case decor_view:
                decor = decorViews.remove( selection1 );
                break;
            case decor_page:
                decor = decorPages.remove( selection1 );
                break;
            default:
                break;
        }

        // detach runs only for a decor that was actually registered under that kind.
        if( decor != null )
        {
            decor.detach( this );
        }
    }

    protected void drawDecorViews( Canvas canvas, Rect destRect ) {
        for( HashMap.Entry< ToolType, PageDecor > entry : decorViews.entrySet() )
        {
            entry.getValue().drawPage( canvas, destRect );
        }
    }

    public PageDecor getDecor( ToolType layer ) {
        // A view decor wins over a page decor of the same type.
        PageDecor decorView = decorViews.get( layer );
        if( decorView == null )
        {
            decorView = decorPages.get( layer );
        }
        return decorView;
    }

    public void drawFrame(Canvas canvas, int left, int top, int pageIndex ) {
        if( drawer != null )
            drawer.drawAt( canvas, left, top, pageIndex );
    }

    public void refresh( boolean force ) {
        // show indicator.
        getDrawer().show();

        // The indicator is shown on every call; force adds a repaint of the view.
        if( force )
        {
            if( renderView != null )
            {
                renderView.refreshRect();
            }
        }
    }

    protected void initSelection( PageDecor.DecorKind decorKind ) {
        // The factory's SELECTION tool must be a BaseHighlighter. It is registered with the view,
        // and its changes toggle controller views through ControllerChangeListener.
        selection = (BaseHighlighter) attachDecor( ToolType.SELECTION, decorKind );

        // set slection controller
        renderView.setSelection( selection );

        // state changed
        selection.addChangeListener( new ControllerChangeListener( this ) );
    }

    public PictureOverlay getPicture() {
        return picture;
    }

    @Override
    public void dispose() {
        // Decors are detached before the listener lists are emptied; the lists are then nulled, so
        // a second dispose throws at pageListeners.clear().
        releaseDecors( decorPages );
        releaseDecors( decorViews );

        pageListeners.clear();
        drawListeners.clear();

        if( selection != null )
        {
            selection.dispose();
            selection = null;
        }

        // set all members for mem-clean
        pageListeners = null;
        drawListeners = null;

        decorPages = null;
        decorViews = null;

        renderView = null;
        drawer = null;
    }

    private void releaseDecors( HashMap<ToolType, ? extends PageDecor> decorList ) {
        // Entries with a null value are skipped, and the map is cleared after all others are
        // detached.
        if( decorList == null || decorList.isEmpty() ) return;

        for( ToolType layer : decorList.keySet() )
        {
            PageDecor decor = decorList.get( layer );

            if( decor != null )
            {
                decor.detach( this );
            }
        }
        decorList.clear();
    }
}
