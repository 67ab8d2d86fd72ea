/*
 * Keeps a three-slot window of laid-out pages (previous, current, next) and converts between page
 * units and view pixels for them. createPage reads a page's size from the shared PDFPageCache,
 * schedules its load and hands it to the subclass's assignPage, which lays it out and stores it in
 * a slot. Conversions scale by the page's scale and offset by its bitmapRect's top-left corner,
 * using a scratch Matrix that each caller resets first. Registered PageViewListener objects hear
 * about window changes, scrolling and zooming through the notify methods, in registration order.
 */
package com.tordania.pdfview.reader.reader.layout;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.cache.RectPool;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PageCoordinateMapper extends BasePageView {
    private static final String TAG = null;
    private static final float pageMargin = RectPool.scaleIndex(20);
    /**
     * 1-based number of the page in slot 1; the neighbouring slots hold currentPage - 1 and
     * currentPage + 1.
     */
    protected int currentPage;
    /**
     * Read once in the constructor; valid page numbers run from 1 to this value.
     */
    protected int pageCount;
    /**
     * Width of the current page's pageViewRect divided by the width of viewRect, so 1 means the
     * page fills the view width.
     */
    protected float zoom;
    /**
     * Visible area in view pixels; it starts at the full display size and is overwritten by
     * setRect.
     */
    protected RectF viewRect;
    private ArrayList<PageViewListener> listeners;
    /**
     * Slot 0 is the previous page, slot 1 the current page and slot 2 the next page; any slot may
     * be null at the ends of the document or before loading.
     */
    protected PageLayoutInfo[] pages;
    protected float[] matrixValues;
    /**
     * Scratch matrix shared by the mapping and layout methods; each use resets it first, so no
     * transform carries over between calls.
     */
    protected Matrix matrix;

    /**
     * Called by createPage so that the subclass can lay out the new page and put it in the
     * matching slot; createPage does not store the page itself.
     */
    protected abstract void assignPage(PageLayoutInfo pageLayoutInfo);

    public void addListener(PageViewListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(PageViewListener listener) {
        this.listeners.remove(listener);
    }

    protected PageLayoutInfo createPage(int index) {
        // Numbers outside 1..pageCount return null without touching the cache.
        if (index < 1 || index > this.pageCount) {
            return null;
        }

        PageLayoutInfo pageCache = new PageLayoutInfo(index);
        // The two values read here become offsetX and offsetY, which the layout code treats as the
        // page's width and height in page units, for example in the fit scale of
        // computeBitmapRect.
        float width = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(pageCache.pageIndex);
        float height = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(pageCache.pageIndex);
        pageCache.offsetX = width;
        pageCache.offsetY = height;
        // Loading is scheduled before the page is handed to assignPage.
        setPageVisible(pageCache, true);
        this.assignPage(pageCache);

        return pageCache;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void dispose() {
        // Listeners are cleared before clearPages runs, so its cleared event reaches no listener.
        super.dispose();
        this.listeners.clear();
        this.clearPages();
    }

    public float getZoom() {
        return this.zoom;
    }

    public void clearPages() {
        // Loading is unscheduled while the slots still hold their pages; nulling them first would
        // leave setPageVisible nothing to act on.
        this.setPageVisible(this.getPrevPage(), false);
        this.setPageVisible(this.getCurrentPage(), false);
        this.setPageVisible(this.getNextPage(), false);

        this.pages[0] = null;
        this.pages[1] = null;
        this.pages[2] = null;

        this.notifyPagesCleared();
    }

    public PageLayoutInfo getCurrentPage() {
        return this.pages[1];
    }

    public RectF getViewRect() {
        return this.viewRect;
    }

    public PageLayoutInfo getNextPage() {
        return this.pages[2];
    }

    public PageLayoutInfo[] getPages() {
        return this.pages;
    }

    public PageLayoutInfo getPrevPage() {
        return this.pages[0];
    }

    protected void notifyPagesCleared() {
        // Each notify method walks the ArrayList with a fail-fast iterator, so a callback must not
        // add or remove listeners.
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onPagesCleared();
        }

    }

    protected void notifyPagesRecycled() {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onPagesRecycled();
        }

    }

    protected void notifyPageUnload() {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onPageUnload();
        }

    }

    protected void notifyPageLoad() {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onPageLoad();
        }

    }

    protected void notifyPagesReset() {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onPagesReset();
        }

    }

    protected void preloadAdjacent() {
        // Creates at most one page per call: the current slot first, then the next, then the
        // previous. Neighbours outside 1..pageCount are skipped. PageLogic calls this again after
        // each page is placed, so the repeated calls fill the whole window.
        if (this.getCurrentPage() == null) {
            this.createPage(this.currentPage);
        } else if (this.getNextPage() == null && this.currentPage + 1 <= this.pageCount) {
            this.createPage(this.currentPage + 1);
        } else if (this.getPrevPage() == null && this.currentPage - 1 >= 1) {
            this.createPage(this.currentPage - 1);
        }

    }

    protected void notifyPageChanged(PageLayoutInfo pageCache, int event) {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            // Event 1 maps to onPageUpdate, 0 to onPageShow and any other value to onPageHide;
            // PageLogic passes 1 for the current page, 0 for the previous and 2 for the next.
            if (event == 1) {
                pageViewListener.onPageUpdate(pageCache);
            } else if (event == 0) {
                pageViewListener.onPageShow(pageCache);
            } else {
                pageViewListener.onPageHide(pageCache);
            }
        }

    }

    public PageLayoutInfo findPage(int index) {
        // Linear scan of the three slots; returns null when the page is not in the window.
        PageLayoutInfo[] page = getPages();
        PageLayoutInfo[] candidates = page;
        int length = page.length;

        for (int i = 0; i < length; ++i) {
            PageLayoutInfo cache = candidates[i];
            if (cache != null && cache.pageIndex == index) {
                return cache;
            }
        }

        return null;
    }

    public RectF mapToPage(PageLayoutInfo cache, RectF rectF) {
        // Maps a rectangle from page units to view pixels as view = page * scale + bitmapRect
        // corner, then cuts it to the page's bitmapRect. Returns null when the page is null or the
        // mapped rectangle lies wholly outside the drawn area.
        if (cache == null) {
            return null;
        } else {
            matrix.reset();
            matrix.postScale(cache.scale, cache.scale);
            matrix.postTranslate(cache.bitmapRect.left, cache.bitmapRect.top);
            RectF rect = new RectF();
            this.matrix.mapRect(rect, rectF);
            // RectF.intersect overwrites rect with the overlap when there is one.
            if (rect.intersect(cache.bitmapRect)) {
                return rect;
            }
            return null;
        }
    }

    protected void notifyScroll(float deltaX, float deltaY) {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onScroll(deltaX, deltaY);
        }

    }

    protected void notifyZoom(float scale, float mapScale, float x, float y) {
        Iterator<PageViewListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PageViewListener pageViewListener = iterator.next();
            pageViewListener.onZoom(scale, mapScale, x, y);
        }

    }

    @Override
    public void setRect(RectF viewRect) {
        this.viewRect.set(viewRect);
    }

    protected void setPageVisible(PageLayoutInfo cache, boolean visible) {
        // Passes the flag to scheduleLoad on the shared cache's page; a null slot is ignored, so
        // callers can pass empty slots directly.
        if (cache != null) {
            cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(cache.pageIndex).scheduleLoad(visible);
        }

    }

    /**
     * 将页面坐标映射到屏幕坐标（不与位图区域求交）
     *
     * @param pageNum 指定的页码
     * @param rect3d  输入的坐标
     */
    /** The page content of the page shown now, in view pixels. */
    public RectF getContentRect() {
        // With no current page, an empty rectangle is returned instead of null.
        PageLayoutInfo page = getCurrentPage();
        return page != null ? page.bitmapRect : new RectF();
    }

    public RectF mapToPageByIndex(int pageNum, RectF rect3d) {
        // Uses the same page-to-view mapping as mapToPage, but the result keeps any part that lies
        // beyond the drawn area; returns null when the page is not in the window.
        PageLayoutInfo pageLayoutInfo = null;
        for (PageLayoutInfo iterator : getPages()) {
            if (iterator != null && iterator.pageIndex == pageNum) {
                pageLayoutInfo = iterator;
                break;
            }
        }

        if (pageLayoutInfo == null) {
            return null;
        }

        matrix.reset();
        matrix.postScale(pageLayoutInfo.scale, pageLayoutInfo.scale);
        matrix.postTranslate(pageLayoutInfo.bitmapRect.left, pageLayoutInfo.bitmapRect.top);
        RectF rect2d = new RectF();
        this.matrix.mapRect(rect2d, rect3d);

        return rect2d;
    }

    public RectF mapToScreen(int pageNum, RectF rect3d) {
        // Logs and returns null when the page is not in the window; otherwise it delegates to
        // mapToPage, so the result is also cut to the drawn area.
        PageLayoutInfo layoutInfo = findPage(pageNum);
        if (layoutInfo == null || layoutInfo.pageIndex != pageNum) {
            Logger.logError(TAG, "error , getScreenMappingPointF cache = " + layoutInfo);
            return null;
        }
        return mapToPage(layoutInfo, rect3d);

    }

    public float[] pageOffset(PageLayoutInfo cache, float x, float y) {
        // Inverse of the page-to-view mapping for one point: with bitmapRect.left 100, scale 2 and
        // x 300, the page x is (300 - 100) / 2 = 100. The cache must be non-null and its scale
        // non-zero.
        float[] offset = new float[2];
        offset[0] = (x - cache.bitmapRect.left) / cache.scale;
        offset[1] = (y - cache.bitmapRect.top) / cache.scale;
        return offset;
    }


    public PDFPage.HitResult getPageTextAt(float x, float y) {
        // Only the current page is tested; points outside its drawn area return null before any
        // conversion.
        PageLayoutInfo cache = getCurrentPage();

        if (cache == null)
            return null;

        if (!cache.bitmapRect.contains(x, y))
            return null;

        float[] offset = pageOffset(cache, x, y);
        return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hitTestPage(cache.pageIndex, offset[0], offset[1], 1);

    }

    /**
     * @param pageNum  页码
     * @param pointF3d 输入的坐标
     */
    public PointF mapPointToScreen(int pageNum, PointF pointF3d) {
        // Example: the point (10, 20) on a page with scale 2 and bitmapRect corner (50, 30) maps
        // to (70, 70).
        PageLayoutInfo layoutInfo = findPage(pageNum);

        if (layoutInfo == null || layoutInfo.pageIndex != pageNum)
        {
            Logger.logError(TAG, "error , getScreenMappingPointF cache = " + layoutInfo);
            return null;
        }

        PointF pointF2Vs = new PointF();
        pointF2Vs.x = pointF3d.x * layoutInfo.scale + layoutInfo.bitmapRect.left;
        pointF2Vs.y = pointF3d.y * layoutInfo.scale + layoutInfo.bitmapRect.top;
        return pointF2Vs;
    }


    public RectF mapRectToScreen(PageLayoutInfo cache, RectF rectF) {
        // Builds the page-to-view transform and maps rectF through its inverse, so the input is in
        // view pixels and the output is in page units. An empty rectangle comes back when the
        // transform cannot be inverted, as with scale 0.
        Matrix matrix = new Matrix();
        matrix.postScale(cache.scale, cache.scale);
        matrix.postTranslate(cache.bitmapRect.left, cache.bitmapRect.top);
        Matrix inverse = new Matrix();
        boolean result = matrix.invert(inverse);
        RectF rect = new RectF();
        if (result) {
            inverse.mapRect(rect, rectF);
        }
        return rect;
    }

    public boolean drawPageRect(float x, float y, RectF rectF) {
        // Converts the view point to page units on the current page and passes it, with rectF, to
        // the cache's isInside; returns false when there is no current page.
        PageLayoutInfo cache = getCurrentPage();

        if (cache != null) {
            float[] offset = pageOffset(cache, x, y);
            return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().isInside(cache.pageIndex, offset[0], offset[1], rectF);
        }

        return false;
    }


    public boolean searchAt(int pageIndex, float[] offset, String searchText) {
        // The offset is used as given, so it must already be in page units, for example from
        // pageOffset.
        return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hasTextAt(pageIndex, offset[0], offset[1], searchText);
    }

    public PageCoordinateMapper() {
        this.listeners = new ArrayList<>();
        this.pages = new PageLayoutInfo[]{null, null, null};
        this.viewRect = new RectF();
        this.zoom = 1.0F;
        this.matrixValues = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        this.matrix = new Matrix();
        // pageCount is fixed at construction time and is not refreshed later.
        this.pageCount = DocumentManager.getInstance().getPageCount();
        // Until setRect is called, the view covers the whole display as reported by DensityUtils.
        this.viewRect.set(0.0F, 0.0F, DensityUtils.getWidth(), DensityUtils.getHeight());
    }
}
