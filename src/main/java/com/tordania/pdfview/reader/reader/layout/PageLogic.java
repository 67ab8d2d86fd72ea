/*
 * Concrete paging layout that picks the slot for each new page, lays the page out with the current
 * mode and preloads neighbours until the window is full. setPage, or setController with an
 * external position and scale, clears the window, rebuilds it around the chosen page and centers
 * it. updateViewRect lays out all slots again after the view size changes.
 */
package com.tordania.pdfview.reader.reader.layout;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.util.RectUtils;

/**
 * 翻页
 */

public class PageLogic extends PageLayoutBase {
    @Override
    public void setRectAnimated(RectF rect, boolean animated) {

    }

    private void layoutPages() {
        // Mode 2 keeps each page's placement while zoomed; otherwise pages are refitted to the
        // view. The current page goes first because the other two are placed beside it.
        int mode = this.zoom > 1.0F ? 2 : 1;
        this.layoutPage(this.getCurrentPage(), mode);
        this.layoutPage(this.getNextPage(), mode);
        this.layoutPage(this.getPrevPage(), mode);
    }

    private void setCurrentPage(PageLayoutInfo cache) {
        cache.state = 1;
        this.layoutPage(cache, this.mode);
        this.pages[1] = cache;
        this.notifyPageChanged(cache, 1);
        // preloadAdjacent at the end of each setter leads back here through createPage and
        // assignPage until the window is full.
        this.preloadAdjacent();
    }

    private void setNextPage(PageLayoutInfo cache) {
        cache.state = 2;
        this.layoutPage(cache, this.mode);
        this.pages[2] = cache;
        this.notifyPageChanged(cache, 2);
        this.preloadAdjacent();
    }

    private void setPrevPage(PageLayoutInfo cache) {
        cache.state = 0;
        this.layoutPage(cache, this.mode);
        this.pages[0] = cache;
        this.notifyPageChanged(cache, 0);
        this.preloadAdjacent();
    }

    public boolean hasPrevious() {
        return this.currentPage - 1 > 0 && this.getPrevPage() != null;
    }

    public boolean hasLeftVisible() {
        PageLayoutInfo cache = this.getNextPage();
        return cache != null && cache.pageViewRect.left < this.viewRect.right;
    }

    public boolean hasSideVisible() {
        return this.hasLeftVisible() || this.hasRightVisible();
    }

    public boolean hasRightVisible() {
        PageLayoutInfo cache = this.getPrevPage();
        return cache != null && cache.pageViewRect.right > this.viewRect.left;
    }

    public void setController(ReflowJumpFactory controller) {
        int pageNum = controller.getPageNum();
        // Page numbers out of range fall back to page 1.
        int currentPage = pageNum < 1 || pageNum > this.pageCount ? 1 : pageNum;
        this.clearPages();
        this.currentPage = currentPage;
        this.controller = controller;
        this.mode = 3;
        this.createPage(this.currentPage);
        this.centerCurrentPage();
    }

    public void setPage(int pageIndex) {
        pageIndex = pageIndex < 1 || pageIndex > this.pageCount ? 1 : pageIndex;
        this.clearPages();
        this.currentPage = pageIndex;
        this.mode = 4;
        this.createPage(this.currentPage);
        this.centerCurrentPage();
    }

    public boolean hasNext() {
        return this.currentPage + 1 <= this.pageCount && this.getNextPage() != null;
    }

    public void updateViewRect(RectF oldRect, RectF newRect) {

        // The pages are laid out again only when the view rectangle actually changes.
        if (RectUtils.equalsRect(this.viewRect, newRect)) {
            return;
        }
        this.viewRect.set(newRect);
        this.layoutPages();
        this.centerCurrentPage();
    }

    @Override
    protected void assignPage(PageLayoutInfo pageCache) {
        // Pages more than one away from currentPage are not stored in any slot.
        if (pageCache.pageIndex == this.currentPage) {
            this.setCurrentPage(pageCache);
        } else if (pageCache.pageIndex == this.currentPage - 1) {
            this.setPrevPage(pageCache);
        } else if (pageCache.pageIndex == this.currentPage + 1) {
            this.setNextPage(pageCache);
        }
    }
}
