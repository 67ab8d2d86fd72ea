/*
 * Places pages in a single vertical column and moves the view to pages and document destinations.
 * A goTo call records the target page, an anchor and fit flags, and sets relayout. loadPage then
 * creates the page, and layoutPage sends it to layoutFromAnchor, which releases every loaded page
 * and pins the new one to the anchor. The inherited ensureLoaded adds neighbours through
 * layoutNeighbor, stacked above or below with a zoom-scaled gap and centred on the adjacent page.
 * View-rect changes re-anchor on the visible page when rotating, or otherwise pull the content
 * back into bounds.
 */
package com.tordania.pdfview.reader.reader.reader.pagelayout;

import android.content.Context;
import android.graphics.RectF;


import cn.norvavio.moffice.pdf.core.outline.PDFDestination;

import com.tordania.pdfview.reader.util.RectUtils;
import com.tordania.pdfview.reader.reader.PdfViewSettings;

public class PageNavigator extends ViewTransformBase {
    private boolean initialLayout = true;
    private boolean fitHeight = false;
    private boolean fitWidth = false;
    /**
     * When false, a non-rotating view-rect change leaves the content where it is instead of
     * calling keepInBounds.
     */
    private boolean autoScroll = true;
    private float anchorX;
    private float anchorY;
    /**
     * Mode 0 reads the anchor as a fraction of the scaled page size; any other mode reads it as a
     * pixel offset from the view's top-left.
     */
    private int anchorMode;
    public PageNavigator(Context context) {

    }

    /**
     * 跳转到当前页
     */
    private void jumpToCurrentPage() {
        PageItem page = findVisiblePage();
        if (page == null) {
            return;
        }
        // Lays the visible page out again with its current left and top as offsets from the view's
        // corner.
        goToPage(page.pageIndex, page.left, page.top, 1);
    }

    private void setAnchor(float x, float y, int mode) {
        // Setting relayout makes the next created page go through layoutFromAnchor.
        relayout = true;
        this.anchorX = x;
        this.anchorY = y;
        this.anchorMode = mode;
    }

    /**
     * 基于锚点进行布局
     *
     * @param page page
     */
    private void layoutFromAnchor(PageItem page) {
        if (initialLayout) {
            initialLayout = false;
        }
        this.relayout = false;
        // Every loaded page is released first; this page is added back alone and becomes the seed
        // the window grows from.
        releasePages();
        // Example: anchorX 0.5, page width 600, zoom 2 and view left 0 give left -600, so the
        // view's left edge sits at the page's middle.
        if (this.anchorMode == 0) {
            RectF pageRect = page.bounds;
            float tmpLeft = this.viewRect.left - this.anchorX * pageRect.width() * this.matrixValues[0];
            float tmpTop = this.viewRect.top - this.anchorY * pageRect.height() * this.matrixValues[4];
            page.left = tmpLeft;
            page.top = tmpTop;
        } else {
            page.top = this.viewRect.top + this.anchorY;
            page.left = this.viewRect.left + this.anchorX;
        }
        transformItem(page);
        // Content size restarts from this page; layoutNeighbor grows it.
        contentWidth = page.width;
        contentHeight = page.height;
        addPage(page);
        updateScaleLimits();
        if (this.fitWidth && this.fitHeight) {
            fitToView();
        } else if (this.fitWidth) {
            fitWidth();
        } else if (this.fitHeight) {
            fitHeight();
        }
    }

    /**
     * Content size grows to the largest unscaled page, refreshing the zoom limits whenever it
     * does.
     */
    private void layoutNeighbor(PageItem page) {
        PageItem first = pages.getFirst();
        PageItem last = pages.getLast();
        float pageHeight = page.height;
        float pageWidth = page.width;
        float zoomY = matrixValues[4];
        float zoomX = matrixValues[0];
        if (pageHeight > contentHeight) {
            contentHeight = pageHeight;
            updateScaleLimits();
        }
        if (pageWidth > contentWidth) {
            contentWidth = pageWidth;
            updateScaleLimits();
        }
        // A page before the first goes above it, one zoomed gap higher: first top 0, page height
        // 800, zoom 2, spacing 10 give top -1610. Left centres it on the neighbour: widths 600 and
        // 500 at zoom 2 shift it 100 right. A page adjacent to neither end keeps left and top at
        // 0.
        if (page.pageIndex == first.pageIndex - 1) {
            // 在第一页前加载
            page.top = first.top - (pageHeight * zoomY + scaledSpacing(zoomY));
            page.left = first.left + (first.width - page.width) * zoomX / 2.0f;
        } else if (page.pageIndex == last.pageIndex + 1) {
            // 在最后一页后加载
            page.top = last.top + (last.height * zoomY + scaledSpacing(zoomY));
            page.left = last.left + (last.width - page.width) * zoomX / 2.0f;
        }
        transformItem(page);
        addPage(page);
    }

    @Override
    public void setRectAnimated(RectF rect, boolean rotate) {
        RectF localRect;
        if (PageLayout.isTwoPage()) {
            localRect = new RectF(rect);
            localRect.bottom = PdfViewSettings.getInstance().getViewRect().bottom;
        } else {
            localRect = new RectF(rect);
        }
        if (RectUtils.equalsRect(viewRect, localRect)) {
            return;
        }
        // True when a side of the new rect equals the other side of the old one; such a change
        // skips keepInBounds.
        boolean flag = (localRect.width() == viewRect.height()) || (localRect.height() == viewRect.width());
        visibleBounds.set(this.viewRect);
        previousViewRect.set(this.viewRect);
        viewRect.set(localRect);
        updateScaleLimits();
        if (rotate) {
            jumpToCurrentPage();
        } else {
            RectF visibleScreenRect = getVisibleBounds();
            // Content is pulled back only if the loaded pages no longer cover the new view and
            // autoScroll allows it.
            if (!flag && !visibleScreenRect.contains(viewRect) && autoScroll) {
                keepInBounds();
            }
        }
        // The first real rect replaces the screen-size fallback; updatePosition pans by the rect's
        // corner when fitting width.
        if (!initialized) {
            initialized = true;
            updatePosition(rect);
        }
    }

    /** The view's own area, where the pages show. */
    public RectF getContentRect() {
        return viewRect;
    }

    /** The bounds of the page shown now, or an empty rect before any page is laid out. */
    public RectF getPageRect() {
        PageItem page = findVisiblePage();
        return page != null ? page.bounds : new RectF();
    }

    private boolean idle = true;

    /** A fling or scroll starts (false) or has come to rest (true); at rest the pages around the
     * view are loaded. */
    public void setIdle(boolean idle) {
        this.idle = idle;
        if (idle) {
            ensureLoaded();
        }
    }

    public boolean isIdle() {
        return idle;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public void keepInBounds() {
        // While the reader state is locked, content is not pulled back into bounds.
        if (com.tordania.pdfview.reader.state.ReaderState.getInstance().isLocked()) {
            return;
        }
        super.keepInBounds();
    }

    private void updatePosition(RectF rect) {
        if (fitWidth && !pages.isEmpty()) {
            pan(rect.left, rect.top);
        }
        keepInBounds();
    }

    @Override
    protected void layoutPage(PageItem page) {
        if (this.relayout) {
            layoutFromAnchor(page);
        } else {
            layoutNeighbor(page);
        }
    }

    public void goToPage(int page, float offsetX, float offsetY, int mode) {
        goToPageAligned(page, offsetX, offsetY, mode, false);
    }

    public void goToPageAligned(int page, float offsetX, float offsetY, int mode, boolean fillWidth) {
        goToPageOptions(page, offsetX, offsetY, mode, fillWidth, false);
    }

    /**
     * All page navigation lands here: the target becomes currentPage, the anchor sets relayout,
     * and loadPage lays the page out from the anchor and fills in its neighbours. keepInBounds
     * runs only once a real view rect exists.
     */
    public void goToPageOptions(int page, float offsetX, float offsetY, int mode, boolean fitWidth, boolean fitHeight) {
        this.currentPage = page;
        setAnchor(offsetX, offsetY, mode);
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
        loadPage(page);
        if (this.initialized) {
            keepInBounds();
            keepInBounds();
        }
        // The pages were laid out anew: the layers that follow the view (HD bitmap) redraw.
        notifyScroll(0f, 0f);
    }

    /**
     * Keeps the current horizontal position, shifted by half the width difference so the target
     * page is centred where the current one was. The target width is read from the page cache as
     * createPage reads it. Example: current left 50, view left 0, width 600 and target width 500
     * give 100. With no visible page the offset is 0.
     */
    public void goToPageOffset(int page, float offsetY) {
        float offsetX;
        PageItem curPage = findVisiblePage();
        if (curPage != null) {
            float targetWidth = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(page);
            offsetX = curPage.left - viewRect.left + (curPage.width - targetWidth) / 2f;
        } else {
            offsetX = 0f;
        }
        goToPage(page, offsetX, offsetY, 1);
    }

    /**
     * Turns a destination's zoom mode into a jump; offsets are negative page coordinates times the
     * zoom, which puts that point at the view's top-left. Mode 0 applies args[2] as zoom when
     * non-zero; 1 and 5 fit both sides; 2 and 6 fit width with args[0] as the vertical offset; 3
     * and 7 fit height with args[0] as the horizontal offset; 4 fits the rect args[0..3]. Other
     * modes do nothing.
     */
    public void goToDestination(PDFDestination dest) {
        int type = dest.getZoomMode();
        int pageNumber = dest.getPageNumber();
        float[] args = dest.getZoomParams();
        // Read before any setZoom; cases 0 and 4 read the zoom again after setting it.
        float zoomX = this.matrixValues[0];
        switch (type) {
            case 0:
                float zoom = args[2];
                if (zoom != 0f) {
                    setZoom(zoom);
                }
                float zoomX2 = this.matrixValues[0];
                goToPage(pageNumber, -args[0] * zoomX2, -args[1] * zoomX2, 1);
                return;
            case 1:
            case 5:
                goToPageOptions(pageNumber, 0f, 0f, 1, true, true);
                return;
            case 2:
            case 6:
                goToPageOptions(pageNumber, 0f, -zoomX * args[0], 1, true, false);
                return;
            case 3:
            case 7:
                goToPageOptions(pageNumber, -zoomX * args[0], 0f, 1, false, true);
                return;
            case 4:
                float width = args[2] - args[0];
                float height = args[3] - args[1];
                // Zoom that fits the rect on both sides: view 1000x2000 and rect 500x500 give
                // min(2, 4) = 2.
                float zoom2 = Math.min(viewRect.width() / width, viewRect.height() / height);
                setZoom(zoom2);
                float zoomX3 = -this.matrixValues[0];
                goToPage(pageNumber, args[0] * zoomX3, zoomX3 * args[1], 1);
                return;
            default:
        }
    }
}
