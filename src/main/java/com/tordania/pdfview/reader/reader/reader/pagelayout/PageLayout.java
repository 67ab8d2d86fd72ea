/*
 * Keeps a window of PageItem objects, sorted by page index, around the view rectangle of a
 * vertically scrolling page view, and converts between view and page coordinates. ensureLoaded
 * drives the window. It creates pages through createPage, which sizes each item from the page
 * cache and hands it to the subclass's layoutPage. It then drops pages that have moved out of view
 * and stops once neither end needs a neighbour. addPage, unloadPage and releasePages ask the page
 * cache to load or drop each page's content and tell every ViewListener. matrixValues holds the
 * zoom that both layout and coordinate mapping read.
 */
package com.tordania.pdfview.reader.reader.reader.pagelayout;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.util.GeometryUtils;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.renderattached.components.scrollbar.FastScrollBar;
import com.tordania.pdfview.share.DensityUtils;
import editors.ads.pdffiles.ads.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public abstract class PageLayout extends BasePageView {
    private static final float pageGap = DisplayUtil.dp(20);
    /**
     * Reused result of computeVisibleBounds; callers get this same object back, so a later call
     * overwrites what they hold.
     */
    protected RectF visibleBounds = new RectF();
    protected RectF viewRect = new RectF();
    protected RectF previousViewRect = new RectF();
    /**
     * False when the constructor found no window bounds and fell back to the screen size; setRect
     * or the subclass's first setRectAnimated sets it true.
     */
    protected boolean initialized = true;
    /**
     * Gap between pages per unit of zoom, applied through scaledSpacing.
     */
    protected int spacingFactor = 5;
    /**
     * Largest unscaled page size seen; -1 until a page is laid out from the anchor, so any real
     * page is larger.
     */
    protected float contentWidth = -1.0F;
    protected float contentHeight = -1.0F;

    /**
     * Loaded pages in ascending pageIndex order, kept so by addPage; the first and last entries
     * are the edges ensureLoaded grows and trims.
     */
    protected LinkedList<PageItem> pages = new LinkedList<>();

    /**
     * 3x3 row-major values as Matrix.setValues reads them: [0] and [4] are the X and Y zoom, set
     * together by setZoom, while [2] and [5] are overwritten with a page's left and top by each
     * page-mapping method, so they hold the last page mapped.
     */
    protected float[] matrixValues = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
    protected Matrix matrix = new Matrix();
    private ArrayList<ViewListener> listeners = new ArrayList();
    /**
     * When true, the next created page is placed from the anchor rather than beside its
     * neighbours; PageNavigator.layoutFromAnchor clears it again.
     */
    protected boolean relayout = false;
    /**
     * Page created first when the list is empty or a relayout is pending.
     */
    protected int currentPage = 1;
    protected float minZoom = 1.0F;
    protected float maxZoom = 1.0F;
    protected float zoom = 1.0f;

    private boolean firstLayout = true;
    /**
     * Document page count; ensureLoaded never adds a page past it.
     */
    protected int cacheSize;
    public PageLayout() {
        this.cacheSize = DocumentManager.getInstance().getPageCount();
        viewRect.set(DrawWindowManager.getInstance().getBounds());
        // With no window bounds yet, use the full screen and mark the layout uninitialized until a
        // real rect arrives.
        if (viewRect.isEmpty()) {
            initialized = false;
            viewRect.set(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        } else if (isTwoPage()) {
            viewRect.bottom = PdfViewSettings.getInstance().getViewRect().bottom;
        }
    }

    /**
     * Builds the item for a page: width, height and original size come from the page cache, bounds
     * start at the origin with that size, and layoutPage then places it; the item reaches the list
     * only if layoutPage adds it.
     */
    private PageItem createPage(int page) {
        PageItem item = new PageItem(page);
        ensurePage(page);
        float width = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(item.pageIndex);
        float height = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(item.pageIndex);
        item.offsetX = width;
        item.offsetY = height;
        setPageSize(item, width, height);
        item.bounds.set(0, 0, item.width, item.height);
        if (this.firstLayout) {
            this.firstLayout = false;
        }
        layoutPage(item);
        return item;
    }

    private void ensurePage(int i) {
        boolean firstLayout = this.firstLayout;
    }

    public void addListener(ViewListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ViewListener viewListener) {
        this.listeners.remove(viewListener);
    }

    protected void unloadPage(PageItem page) {
        PDFPage pageItem = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(page.pageIndex);
        if (pageItem != null) {
            pageItem.scheduleLoad(false);
        }
        // The page leaves the list whether or not the document returns a page object, and
        // listeners are told it was removed.
        pages.remove(page);
        notifyPage(page, false);
    }

    protected void notifyScroll(float dx, float dy) {
        for (ViewListener listener : listeners) {
            listener.onScroll(dx, dy);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Listeners are cleared before the pages are released, so no onPageRemoved callbacks go
        // out during disposal.
        listeners.clear();
        releasePages();
    }

    protected void releasePages() {
        // Iterator.remove takes each page off the list during the walk; removing through the list
        // itself would break the iteration.
        Iterator iter = pages.iterator();
        while (iter.hasNext()) {
            PageItem curPage = (PageItem) iter.next();
            PDFPage pdfPage = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(curPage.pageIndex);
            if (pdfPage != null) {
                pdfPage.scheduleLoad(false);
            }
            iter.remove();
            notifyPage(curPage, false);
        }
    }

    protected abstract void layoutPage(PageItem page);

    public float[] getMatrixValues() {
        return matrixValues;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Returns the first page in list order that overlaps the view vertically; if none does, the
     * loop ends holding the last page and returns that, and it returns null only for an empty
     * list.
     */
    protected PageItem findVisiblePage() {
        PageItem page = null;
        for (int i = 0; i < pages.size(); i++) {
            page = pages.get(i);
            if (isRectVisible(page.bounds)) {
                break;
            }
        }
        return page;
    }

    public float getZoom() {
        return zoom;
    }

    public RectF getPreviousViewRect() {
        return previousViewRect;
    }

    public RectF getViewRect() {
        return viewRect;
    }

    public float getMinZoom() {
        return minZoom;
    }

    /**
     * Union over every loaded page, not only the visible ones.
     */
    public RectF getVisibleBounds() {
        return computeVisibleBounds(true);
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public LinkedList<PageItem> getPages() {
        return pages;
    }

    /**
     * Repeats until the loaded pages cover the view. Each pass lays out currentPage if the list is
     * empty or a relayout is pending, then trims either end while more than three pages remain and
     * that end's neighbour already lies outside the view. It then adds the page after the last (up
     * to cacheSize) if the last page's top is above the view bottom, or else the page before the
     * first (down to 1) if the first page's bottom is below the view top. A pass that adds nothing
     * returns.
     */
    protected void ensureLoaded() {
        while (true) {
            // An empty list forces relayout on so the new page is placed from the anchor.
            if (pages.size() <= 0 || relayout) {
                if (!relayout) {
                    relayout = true;
                }

                createPage(currentPage);
            }

            // The second entry is tested, not the first, so one page beyond the edge stays.
            // Example: pages 4 to 8, view top 1000, page 5 bottom 900 drops page 4; page 6 with
            // bottom 1500 then stops the loop.
            while (pages.size() > 3 && !(pages.get(1).bounds.bottom > viewRect.top)) {
                unloadPage(pages.getFirst());
            }

            // Same trim at the bottom edge, testing the next-to-last page's top against the view
            // bottom.
            while (pages.size() > 3 && !(pages.get(pages.size() - 2).bounds.top < viewRect.bottom)) {
                unloadPage(pages.getLast());
            }

            PageItem first = pages.getFirst();
            PageItem last = pages.getLast();
            RectF firstBounds = first.bounds;
            RectF lastBounds = last.bounds;
            int curPageIndex;
            // Growth goes downward first; a page is added above only when the bottom edge needs
            // nothing.
            if ((lastBounds.top < viewRect.bottom) && last.pageIndex < cacheSize) {
                curPageIndex = last.pageIndex + 1;
                createPage(curPageIndex);
            } else if (firstBounds.bottom > viewRect.top && first.pageIndex > 1) {
                curPageIndex = first.pageIndex - 1;
                createPage(curPageIndex);
            } else {
                return;
            }
        }
    }

    /**
     * 通知page加载或释放
     *
     * @param page   page
     * @param isLoad 是否为加载
     */
    private void notifyPage(PageItem page, boolean isLoad) {
        for (ViewListener listener : listeners) {
            if (isLoad) {
                listener.onPageAdded(page);
            } else {
                listener.onPageRemoved(page);
            }
        }
    }

    /**
     * Clamps to minZoom..maxZoom only when the limits differ and neither is 1; with both at the
     * default 1, any zoom passes. Example: min 0.5, max 4, target 6 gives 4.
     */
    public void setZoom(float targetZoom) {
        if (maxZoom != minZoom && maxZoom != 1 && minZoom != 1) {
            if (targetZoom > maxZoom) {
                targetZoom = maxZoom;
            } else if (targetZoom < minZoom) {
                targetZoom = minZoom;
            }
        }
        matrixValues[4] = matrixValues[0] = targetZoom;
    }

    /**
     * Creates the page, which the subclass lays out and adds, then fills the window around it.
     */
    protected PageItem loadPage(int page) {
        PageItem item = createPage(page);
        ensureLoaded();
        return item;
    }

    private void setPageSize(PageItem page, float baseWidth, float baseHeight) {
        page.originalWidth = baseWidth;
        page.originalHeight = baseHeight;
        page.width = baseWidth;
        page.height = baseHeight;
    }

    /**
     * 通知view区域发生变化
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    protected void notifyAreaChanged(float left, float top, float right, float bottom) {
        for (ViewListener listener : listeners) {
            listener.onAreaChanged(left, top, right, bottom);
        }
    }


    /**
     * Tests only vertical overlap with the view; edges that merely touch do not count, and
     * horizontal position is ignored.
     */
    public final boolean isRectVisible(RectF pageRect) {
        return ((pageRect.bottom > viewRect.top) && (pageRect.top < viewRect.bottom));
    }

    /**
     * Unions page bounds into the shared visibleBounds: left and right come only from pages that
     * pass the filter (all, or visible), while top and bottom come from every loaded page either
     * way. Sides that nothing set stay 0, as with an empty list.
     */
    public RectF computeVisibleBounds(boolean all) {
        ListIterator<PageItem> iter = pages.listIterator();
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        boolean xset = false;
        boolean yset = false;
        while (iter.hasNext()) {
            RectF pageBounds = iter.next().bounds;
            if (all || isRectVisible(pageBounds)) {
                if (xset) {
                    if (pageBounds.left < left) {
                        left = pageBounds.left;
                    }
                    if (pageBounds.right > right) {
                        right = pageBounds.right;
                    }
                } else {
                    left = pageBounds.left;
                    right = pageBounds.right;
                    xset = true;
                }
            }
            if (yset) {
                if (pageBounds.top < top) {
                    top = pageBounds.top;
                }
                if (pageBounds.bottom > bottom) {
                    bottom = pageBounds.bottom;
                }
            } else {
                top = pageBounds.top;
                bottom = pageBounds.bottom;
                yset = true;
            }
        }
        visibleBounds.set(left, top, right, bottom);
        return visibleBounds;
    }


    @Override
    public void setRect(RectF rectF) {
        // A real view rect now exists, so the screen-size fallback no longer applies.
        initialized = true;
        viewRect.set(rectF);
    }

    /**
     * Inserts before the first page with a larger index, keeping the list sorted; a duplicate
     * index lands after its equal. Example: list 3, 4, 6 and page 5 gives 3, 4, 5, 6; page 2 goes
     * first and page 9 last.
     */
    protected void addPage(PageItem page) {
        PDFPage pdfPage = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(page.pageIndex);
        if (pdfPage != null) {
            pdfPage.scheduleLoad(true);
        }
        boolean isAddToEnd = true;
        for (int i = 0; i < pages.size(); i++) {
            PageItem anchorItem = pages.get(i);
            if (anchorItem.pageIndex > page.pageIndex) {
                pages.add(i, page);
                isAddToEnd = false;
                break;
            }
        }
        if (isAddToEnd) {
            pages.addLast(page);
        }
        // While the fast scroll bar is dragged, listeners are not told of added pages; removals
        // are still reported.
        if (!FastScrollBar.isDragging()) {
            notifyPage(page, true);
        }
    }

    public static boolean isTwoPage() {
        return false;
    }

    /**
     * Linear search of the loaded pages; null when the page is not loaded.
     */
    public PageItem getPageItem(int pageIndex) {
        PageItem page = null;
        for (int i = 0; i < pages.size(); i++) {
            page = pages.get(i);
            if (page.pageIndex == pageIndex) {
                return page;
            }
        }
        return null;
    }

    /**
     * Maps a rect in unzoomed page coordinates to view coordinates by scaling with the zoom, then
     * moving by the page's left and top. Example: zoom 2, left 100, top 50 and rect (10,10,20,20)
     * give (120,70,140,90). Returns null when the page is not loaded.
     */
    public RectF getPageRect(int pageIndex, RectF rect) {
        PageItem page = getPageItem(pageIndex);
        if (page == null) {
            return null;
        }
        Matrix mat = new Matrix();
        matrixValues[2] = page.left;
        matrixValues[5] = page.top;
        mat.setValues(matrixValues);
        RectF tmpRect = new RectF();
        mat.mapRect(tmpRect, rect);
        return tmpRect;
    }

    /**
     * Multiplies the argument, the zoom in PageNavigator's calls, by spacingFactor: at zoom 2 the
     * gap is 10.
     */
    protected float scaledSpacing(float height) {
        return spacingFactor * height;
    }

    /**
     * Same mapping as getPageRect, then clipped to the page bounds; RectF.intersect shrinks
     * tmpRect to the overlap, and no overlap gives null.
     */
    public RectF getIntersectedPageRect(int page, RectF qrect) {
        PageItem item = getPageItem(page);
        if (item == null) {
            return null;
        }
        Matrix mat = new Matrix();
        matrixValues[2] = item.left;
        matrixValues[5] = item.top;
        mat.setValues(matrixValues);
        RectF tmpRect = new RectF();
        mat.mapRect(tmpRect, qrect);
        if (tmpRect.intersect(item.bounds)) {
            return tmpRect;
        }
        return null;
    }

    /**
     * First page whose bounds hold the whole rect; a rect spanning two pages matches none.
     */
    public PageItem findPageByRect(RectF rect) {
        for (int i = 0; i < pages.size(); i++) {
            PageItem tmpPage = pages.get(i);
            if (tmpPage.bounds.contains(rect)) {
                return tmpPage;
            }
        }
        return null;
    }

    public boolean isPageVisible(int index) {
        PageItem page = getPageItem(index);
        if (page != null) {
            return isRectVisible(page.bounds);
        }
        return false;
    }

    /**
     * Finds the page under a view point, converts the point to page coordinates and asks the page
     * cache what lies there; null when no loaded page is under the point.
     */
    public PDFPage.HitResult getPagePosition(float x, float y) {
        PageItem page = findPageAt(x, y);
        if (page != null) {
            float[] coords = toPageCoords(page, x, y);
            return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hitTestPage(page.pageIndex, coords[0], coords[1], 1);
        }
        return null;
    }

    public PointF mapPoint(int pageIndex, PointF point) {
        PageItem page = getPageItem(pageIndex);
        if (page == null) {
            return null;
        }
        Matrix mat = new Matrix();
        matrixValues[2] = page.left;
        matrixValues[5] = page.top;
        mat.setValues(matrixValues);
        PointF pf = new PointF(point.x, point.y);
        GeometryUtils.mapPointInPlace(mat, pf);
        return pf;
    }

    public PageItem findPageAt(float x, float y) {
        for (int i = 0; i < pages.size(); i++) {
            PageItem tmpPage = pages.get(i);
            if (tmpPage.bounds.contains(x, y)) {
                return tmpPage;
            }
        }
        return null;
    }

    /**
     * Subtracts the page's bounds origin and divides by the zoom. Example: bounds left 100, x 300,
     * zoom 2 gives 100.
     */
    public float[] toPageCoords(PageItem page, float x, float y) {
        float[] coord = new float[2];
        coord[0] = (x - page.bounds.left) / matrixValues[0];
        coord[1] = (y - page.bounds.top) / matrixValues[4];
        return coord;
    }

    /**
     * Inverts scale-then-translate-by-left/top to take a view rect back to page coordinates; if
     * the matrix cannot be inverted, as with zero zoom, an empty rect is returned.
     */
    public RectF toPageRect(PageItem page, RectF rect) {
        Matrix mat = new Matrix();
        mat.postScale(matrixValues[0], matrixValues[4]);
        mat.postTranslate(page.left, page.top);
        Matrix imat = new Matrix();
        boolean ok = mat.invert(imat);
        RectF result = new RectF();
        if (ok) {
            imat.mapRect(result, rect);
        }
        return result;
    }

    /**
     * Like getPagePosition, but asks whether the point's page coordinates fall inside rect on that
     * page; false when no page is under the point.
     */
    public boolean hitTestRect(float x, float y, RectF rect) {
        PageItem page = findPageAt(x, y);
        if (page != null) {
            float[] coord = toPageCoords(page, x, y);
            return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().isInside(page.pageIndex, coord[0], coord[1], rect);
        }
        return false;
    }

    public boolean hitTestText(int index, float[] point, String text) {
        return cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hasTextAt(index, point[0], point[1], text);
    }
}
