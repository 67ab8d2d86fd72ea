/*
 * Holds one native reflow context for a single PDF page, laying the page's content out again for a
 * target content area and drawing the result as sub-pages. open creates the native context, pins
 * the source page from the shared page cache and schedules its load. reflow then lays the page out
 * in timed steps, after which sub-page counts, remaining heights, search, image lookup and
 * rendering read from that layout. Sizes derive from the config's page size, margins and scale,
 * and close releases the native context and unpins the page. Most methods synchronize on this
 * object, and bitmap drawing also holds ReflowLocks.searchLock.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.search.PDFPageReflowSearch;
import cn.norvavio.moffice.pdf.core.shared.PDFBitmap;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.cache.NativeHandles;
import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.reader.log.Preconditions;

public class PDFPageReflow extends PageCache
{
    private static final String TAG = "PDFPageReflow";

    private static final int ERR_OK = 0;

    private static final int ERR_FAIL = -1;

    /**
     * Statuses from the native start and continue calls: 1 asks for another step, and 3 marks the
     * work as done.
     */
    private static final int REFLOW_STATUS_TOBECONTINUED = 1;

    private static final int REFLOW_STATUS_FINISHED = 3;

    private static native int native_close ( long handle );

    private static native int native_createPageReflow ( Long outHandle );

    /**
     * Native reflow context; close sets it to 0.
     */
    private long handle;

    private boolean busy = false;

    private boolean dirty = false;

    /**
     * Guards close so the native context is released and the page unpinned at most once; the
     * reflow and render loops also check it between steps.
     */
    private boolean closed = false;

    private float zoom = 1.0f;

    private float pageGap = 0;

    /**
     * Size of the whole display page in pixels, taken from the config and truncated to int by
     * getPageWidth and getPageHeight.
     */
    private float pageWidth = 1.0f;

    private float pageHeight = 1.0f;

    /**
     * Divisor from content size to layout size passed to native layout; a value of 2 halves the
     * layout area.
     */
    private float scale = 1.0f;

    /**
     * Source page, pinned in open and unpinned in close.
     */
    private PDFPage page = null;

    /**
     * Insets of the content area inside the page; null means no margins.
     */
    private ReflowRect margins;

    private PDFPageReflow ( long handle, int pageIndex, ReflowConfig config )
    {
        super ( );
        this.handle = handle;
        pageWidth = config.width;
        pageHeight = config.height;
        this.pageIndex = pageIndex;
        // The base class offsets start at the full page width and height from the config.
        offsetX = config.width;
        offsetY = config.height;
        scale = config.scale;
        zoom = config.zoom;
        margins = config.margins;
    }

    public static PDFPageReflow open ( PDFDocument document, int pageIndex, ReflowConfig config )
    {
        PDFPageReflow page = null;
        Long outHandle = NativeHandles.zeroLong();

        int retError = native_createPageReflow ( outHandle );

        // Any status other than 0 means no native context was made, and null is returned.
        if ( retError == ERR_OK )
        {
            page = new PDFPageReflow ( outHandle, pageIndex, config );
            page.page = PDFPageCache.getInstance ( ).getPage2 ( pageIndex );
            // Without a cached source page, the native context just created is closed at once and
            // null is returned, so nothing stays allocated.
            if ( page.page == null )
            {
                PDFPageReflow.native_close ( outHandle );
                return null;
            }
            // Pinning keeps the source page held while this reflow uses it; close undoes the pin.
            page.page.pin ( );

            page.page.scheduleLoad ( true );

            Logger.logWarn ( "PDFPageReflow", "createPageReflow: reflow page created: " + pageIndex );
        }

        Preconditions.logNamed ( "pageReflow should not be null", page );
        return page;
    }

    public long getHandle ( )
    {
        return handle;
    }

    public synchronized float getBottomOffset ( )
    {
        float remain = getBottomRemainHeight ( );
        // A positive remaining height becomes an offset from the top of the scaled area; for
        // example, a scaled height of 800 and a remainder of 300 give 500, while zero or less
        // gives -1.
        return remain > 0 ? ( getScaledHeight ( ) - remain ) : -1;
    }

    public synchronized void reflow ( float startOffsetX, float startOffsetY, boolean bottomToTop )
    {
        beginOperation ( );
        int ret = ERR_OK;
        if ( !isClosed ( ) )
        {
            // The bottomToTop flag is passed to native code in the isRegionFull position.
            ret = startReflowing ( startOffsetX, startOffsetY, bottomToTop );
        }

        // Layout runs in steps of up to 200 ms each until the status is no longer 1.
        while ( !isClosed ( ) && ret == PDFPageReflow.REFLOW_STATUS_TOBECONTINUED )
        {
            ret = continueReflowing ( 200 );
        }

        if ( !isClosed ( ) )
        {
            // The native reflow session is closed even when layout stopped early, as long as the
            // context itself is still open.
            closeReflowing ( );
        }
        endOperation ( );
    }

    private synchronized int startReflowing ( float offsetX, float offsetY, boolean isRegionFull )
    {
        int ret = 0;

        // The layout size is the content area divided by scale, not the raw page size.
        float reflowWidth = getScaledWidth ( );
        float reflowHeight = getScaledHeight ( );

        // Native layout reads the page content through the page cache's native handle for this
        // page index.
        ret = native_startReflowing ( handle, PDFPageCache.getInstance ( ).getNativeHandle ( pageIndex ), reflowWidth, reflowHeight,
                scale, zoom, offsetX, offsetY, isRegionFull );

        Preconditions.logFlag ( "ret should be TOBECONTINUED or FINISHED", ret == PDFPageReflow.REFLOW_STATUS_TOBECONTINUED
                || ret == PDFPageReflow.REFLOW_STATUS_FINISHED );

        return ret;
    }

    private synchronized int continueReflowing ( int timeoutMilliseconds )
    {
        int ret = native_continueReflowing ( handle, timeoutMilliseconds );

        Preconditions.logFlag ( "ret should be TOBECONTINUED or FINISHED", ret == PDFPageReflow.REFLOW_STATUS_TOBECONTINUED
                || ret == PDFPageReflow.REFLOW_STATUS_FINISHED );

        return ret;
    }

    private synchronized void closeReflowing ( )
    {
        native_closeReflowing ( handle );
    }

    private native int native_startReflowing ( long pageHandle, long pageContentHandle, float reflowWidth, float reflowHeight,
            float scale, float zoom, float offsetX, float offsetY, boolean isRegionFull );

    private native int native_continueReflowing ( long handle, int timeoutMilliseconds );

    private native int native_closeReflowing ( long handle );

    public synchronized int getSubPageCount ( )
    {
        return native_getSubPageCount ( handle );
    }

    public int getSubPageIndex ( int pageNumber )
    {
        // Native failures (-1 or lower) are logged and mapped to 0, so callers always receive an
        // index of 0 or more.
        int index = native_getSubPageIndex ( handle, pageNumber );
        if ( index <= ERR_FAIL )
        {
            Logger.logInfo ( TAG, "getSubPageIndex: return: " + index );
            index = 0;
        }
        return index;
    }

    private native int native_getSubPageCount ( long handle );

    private native int native_getSubPageIndex ( long handle, int pageNumber );

    public synchronized float getTopRemainHeight ( )
    {
        return native_getTopRemainHeight ( handle );
    }

    public int getObjectIndex ( int direction )
    {
        // This uses the same clamping as getSubPageIndex: values at or below -1 become 0.
        int index = native_getObjectIndex ( handle, direction );
        if ( index <= ERR_FAIL )
        {
            Logger.logInfo ( TAG, "getObjectIndex: return: " + index );
            index = 0;
        }
        return index;
    }

    private native int native_getObjectIndex ( long handle, int direction );

    private native float native_getTopRemainHeight ( long handle );

    public synchronized float getTopOffset ( )
    {
        float remain = getTopRemainHeight ( );
        // Mirrors getBottomOffset using the top remaining height; zero or less gives -1.
        return remain > 0 ? ( getScaledHeight ( ) - remain ) : -1;
    }

    private native float native_getBottomRemainHeight ( long handle );

    public synchronized float getBottomRemainHeight ( )
    {
        return native_getBottomRemainHeight ( handle );
    }

    private final int getLeftMargin ( )
    {
        return margins != null ? margins.left : 0;
    }

    private final int getTopMargin ( )
    {
        return margins != null ? margins.top : 0;
    }

    private final int getContentWidth ( )
    {
        // The content width is the page width minus the left and right margins; for example, 1080
        // with margins of 40 and 40 gives 1000.
        int dw = 0;
        if ( margins != null )
        {
            dw = margins.left + margins.right;
        }
        return getPageWidth ( ) - dw;
    }

    private final int getContentHeight ( )
    {
        int dh = 0;
        if ( margins != null )
        {
            dh = margins.top + margins.bottom;
        }
        return getPageHeight ( ) - dh;
    }

    public final int getScaledWidth ( )
    {
        // The division truncates toward zero, so a content width of 1000 with scale 3 yields 333.
        return ( int ) ( getContentWidth ( ) / scale );
    }

    public final int getScaledHeight ( )
    {
        return ( int ) ( getContentHeight ( ) / scale );
    }

    public int getDisplayWidth ( )
    {
        // The display width is the full page width, margins included.
        return getPageWidth ( );
    }

    final int getPageWidth ( )
    {
        return ( int ) ( pageWidth );
    }

    final int getPageHeight ( )
    {
        return ( int ) ( pageHeight );
    }

    private boolean isClosed ( )
    {
        return closed;
    }

    private void beginOperation ( )
    {
        busy = true;
    }

    private void endOperation ( )
    {
        busy = false;
    }

    public PDFPageReflowSearch getPageSearch ( )
    {
        Long pageSearchHandle = NativeHandles.zeroLong ( );
        int ret = native_getPageSearch ( handle, pageSearchHandle );
        Preconditions.logFlag ( "native_getPageSearch() failed.", ret == ERR_OK );
        // A failing native call yields null instead of a search wrapper.
        return ret == ERR_OK ? new PDFPageReflowSearch ( pageSearchHandle, this ) : null;
    }

    private native int native_getPageSearch ( long handle, Long outHandle );

    public synchronized void drawPageArea ( Canvas canvas, int restWidth, ReadingTheme theme, Rect zone )
    {
        beginOperation ( );
        if ( isClosed ( ) )
        {
            return;
        }
        int canvasWidth = canvas.getWidth ( );
        int canvasHeight = canvas.getHeight ( );
        // The bitmap matches the canvas size, is filled with 0, and is rendered in a single step
        // because the timeout is Integer.MAX_VALUE.
        PDFBitmap pageBitmap = PDFBitmap.createFilled ( canvasWidth, canvasHeight, 0 );
        long renderHandle = startRendering ( pageBitmap.getNativePtr ( ), restWidth, zone, theme );
        continueRendering ( renderHandle, Integer.MAX_VALUE );
        closeRendering ( renderHandle );

        // Drawing holds searchLock so it does not interleave with other code that locks on the
        // same object.
        synchronized ( ReflowLocks.searchLock )
        {
            canvas.drawBitmap ( pageBitmap.getPixels ( ), 0, canvasWidth, 0, 0, canvasWidth, canvasHeight, true, null );
        }
        pageBitmap.recycle ( );
        endOperation ( );
    }

    // 重新排版文档当前页至目标位置后，使用以下方法绘制画面
    public synchronized ReflowViewLogic.RenderResult renderPage ( Canvas canvas, int restWidth, ReadingTheme theme )
    {
        beginOperation ( );

        // The bitmap has the full page size, while rendering is limited to the content rectangle
        // from getBounds2.
        int width = getPageWidth ( );
        int height = getPageHeight ( );
        PDFBitmap pageBitmap = PDFBitmap.createFilled ( width, height, 0 );
        Rect zone = getBounds2 ( );

        // A closed context returns RR_ERROR before any native rendering starts.
        if ( isClosed ( ) )
        {
            return ReflowViewLogic.RenderResult.RR_ERROR;
        }
        long renderHandle = startRendering ( pageBitmap.getNativePtr ( ), restWidth, zone, theme );
        int rendering = 0;
        if ( !isClosed ( ) )
        {
            rendering = continueRendering ( renderHandle, 200 );
        }

        // Rendering repeats in 200 ms steps for as long as native code returns 1.
        while ( !isClosed ( ) && rendering == PDFPageReflow.REFLOW_STATUS_TOBECONTINUED )
        {
            rendering = continueRendering ( renderHandle, 200 );
        }

        if ( !isClosed ( ) )
        {
            closeRendering ( renderHandle );
        }

        // The result comes from drawBitmapToCanvas, which can report RR_ERROR for an invalid
        // ReflowCanvas even after a full render.
        ReflowViewLogic.RenderResult ret = drawBitmapToCanvas ( canvas, restWidth, width, height, pageBitmap );
        pageBitmap.recycle ( );
        endOperation ( );
        return ret;
    }

    private ReflowViewLogic.RenderResult drawBitmapToCanvas ( Canvas canvas, int restWidth, int width, int height,
            PDFBitmap pageBitmap )
    {
        // 同步
        ReflowViewLogic.RenderResult ret = ReflowViewLogic.RenderResult.RR_OK;
        synchronized ( ReflowLocks.searchLock )
        {
            // A ReflowCanvas whose bitmap is reported invalid is not drawn to and yields RR_ERROR;
            // any other canvas is drawn and yields RR_OK.
            if ( canvas instanceof ReflowCanvas )
            {
                if ( !( ( ReflowCanvas ) canvas ).isBitmapInvalid ( ) )
                {
                    canvas.drawBitmap ( pageBitmap.getPixels ( ), 0, width, 0, 0, width, height, true, null );
                }
                else
                {
                    ret = ReflowViewLogic.RenderResult.RR_ERROR;
                }
            }
            else
            {
                canvas.drawBitmap ( pageBitmap.getPixels ( ), 0, width, 0, 0, width, height, true, null );
            }
        }
        return ret;
    }

    private synchronized long startRendering ( long bitmapHandle, int restWidth, Rect zone, ReadingTheme theme )
    {
        // Theme settings are written into the shared option object just before its handle is
        // passed to native rendering.
        long renderHandle = native_startRendering ( handle, bitmapHandle, restWidth, zone,
                PDFPageReflowOption.getOptionHandle ( theme ) );
        return renderHandle;
    }

    private synchronized int continueRendering ( long renderHandle, int timeoutMilliseconds )
    {
        return native_continueRendering ( handle, renderHandle, timeoutMilliseconds );
    }

    private synchronized void closeRendering ( long renderHandle )
    {
        native_closeRendering ( handle, renderHandle );
    }

    private native long native_startRendering ( long handle, long bitmapHandle, int restWidth, Rect zone, long optionHandle );

    private native int native_continueRendering ( long handle, long renderHandle, long timeoutMilliseconds );

    private native int native_closeRendering ( long handle, long renderHandle );

    public synchronized void close ( )
    {
        if ( !closed )
        {
            // Zeroing the handle after native_close means any later native call receives 0 rather
            // than the released value.
            native_close ( handle );
            handle = 0;
            // This undoes the pin taken in open.
            page.unpin ( );
            closed = true;
        }
    }

    public Matrix getDisplayMatrix ( int sourceWidth, Rect contentRect, int pageRotation )
    {
        Matrix matrix = new Matrix ( );
        // Native code fills nine values, which Matrix.setValues reads in row-major order.
        float[] matrixValues = new float[9];
        native_getDisplayMatirx ( handle, matrixValues, sourceWidth, contentRect, pageRotation );
        matrix.setValues ( matrixValues );
        return matrix;
    }

    private native int native_getDisplayMatirx ( long handle, float[] matrixValues, int restWidth, Rect zone, int rotation );

    public final Rect getBounds2 ( )
    {
        int width = getContentWidth ( );
        int height = getContentHeight ( );
        int x = getLeftMargin ( );
        int y = getTopMargin ( );
        return new Rect ( x, y, x + width, y + height );
    }

    public boolean getImage ( int direction, float screenOffsetX, float screenOffsetY, RectF bounds )
    {
        float[] np = new float[]{screenOffsetX, screenOffsetY};

        // The screen point is mapped back into layout space before the native lookup.
        Matrix im = getInversePageMatrix ( direction );

        im.mapPoints ( np );

        boolean ret = native_getImage ( handle, np[0], np[1], bounds );

        Matrix m = getPageMatrix ( direction );

        // The native code fills bounds in layout space, and the forward matrix maps them to screen
        // coordinates for the caller.
        m.mapRect ( bounds );

        return ret;
    }

    private native boolean native_getImage ( long handle, float offsetX, float offsetY, RectF bounds );

    public boolean saveImage ( int direction, float screenOffsetX, float screenOffsetY, String path )
    {
        float[] np = new float[]{screenOffsetX, screenOffsetY};
        Matrix im = getInversePageMatrix ( direction );

        im.mapPoints ( np );

        // Only the point is mapped; native code writes the image to the given path and reports
        // success as the result.
        boolean ret = native_saveImage ( handle, np[0], np[1], path );
        return ret;
    }

    private native boolean native_saveImage ( long handle, float offsetX, float offsetY, String path );

    private Matrix getPageMatrix ( int direction )
    {
        return computeMatrix ( direction, false );
    }

    private Matrix getInversePageMatrix ( int direction )
    {
        return computeMatrix ( direction, true );
    }

    private Matrix computeMatrix ( int direction, boolean bInverse )
    {

        // The matrix is built from direction, the content bounds and rotation 0; the inverse is
        // always computed, even when only the forward matrix is returned.
        Matrix matrix = getDisplayMatrix ( direction, getBounds2 ( ), 0 );
        Matrix inverseMatrix = new Matrix ( );
        matrix.invert ( inverseMatrix );

        if ( bInverse )
        {
            return inverseMatrix;
        }

        return matrix;
    }

}
