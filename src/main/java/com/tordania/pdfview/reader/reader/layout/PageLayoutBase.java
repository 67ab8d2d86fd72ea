/*
 * Lays out the pages of the three-slot window and handles paging, scrolling and zooming, with the
 * previous page placed to the left of the current page and the next page to the right. Each page
 * has a pageViewRect, the area it occupies in the view, and a bitmapRect, the page fitted and
 * centered inside that area; computeBitmapRect derives the second from the first, and
 * computePageRect works the other way. The current page is laid out first, and its neighbours are
 * placed beside it. Scrolls and zooms move every slot by the same transform and then rebuild each
 * bitmapRect, while the clamping methods hold the zoom between 1 and 6 and keep pages from leaving
 * the view.
 */
package com.tordania.pdfview.reader.reader.layout;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.util.RectUtils;

import editors.ads.crypto.Logger;

/**
 * 排版基类
 */

public abstract class PageLayoutBase extends PageCoordinateMapper {
    /**
     * Layout rule used when a page is placed. It starts at 1, and PageLogic sets it to 3 or 4;
     * layoutPage branches on 2, 3 and 4 and treats every other value as fill-the-view.
     */
    protected int mode;
    /**
     * Supplies the position and scale for mode 3; when it is null, mode 3 falls through to the
     * other branches.
     */
    protected ReflowJumpFactory controller;
    private static final String TAG2 = null;

    public PageLayoutBase() {
        this.mode = 1;
    }

    public float clampHorizontal(float deltaX) {
        float prevRight;
        float nextLeft;
        float edge;
        // A positive deltaX drags the pages right, toward the previous page. With a previous page,
        // the move is cut so that page's left edge stops at viewRect.left: with left -300, view
        // left 0 and delta 500, the result is 300. With no previous page and the current page's
        // left edge at or right of the view's left, the move is damped and capped so that edge
        // stays inside the view; otherwise it passes unchanged. Negative values mirror this
        // against the next page. A current page is required.
        if (deltaX == 0.0F) {
            return deltaX;
        } else if (deltaX > 0.0F) {
            PageLayoutInfo location = this.getPrevPage();
            float clamped;
            if (location == null) {
                if (this.getCurrentPage().pageViewRect.left >= this.viewRect.left) {
                    // 首页越界拖动时加阻尼
                    deltaX *= 0.4F;
                    edge = this.getCurrentPage().pageViewRect.left + deltaX;
                    nextLeft = this.viewRect.right;
                    if (edge > nextLeft) {
                        deltaX = this.viewRect.right - this.getCurrentPage().pageViewRect.left;
                    }
                }

                return deltaX;
            } else {
                prevRight = location.pageViewRect.left + deltaX;
                nextLeft = this.viewRect.left;
                if (prevRight > nextLeft) {
                    clamped = nextLeft - location.pageViewRect.left;
                    deltaX = clamped;
                }

                return deltaX;
            }
        } else {
            PageLayoutInfo next = this.getNextPage();
            float clamped;
            if (next == null) {
                if (this.getCurrentPage().pageViewRect.right <= this.viewRect.right) {
                    // 末页越界拖动时加阻尼
                    deltaX *= 0.4F;
                    edge = this.getCurrentPage().pageViewRect.right + deltaX;
                    nextLeft = this.viewRect.left;
                    if (edge < nextLeft) {
                        deltaX = this.viewRect.left - this.getCurrentPage().pageViewRect.right;
                    }
                }

                return deltaX;
            } else {
                prevRight = next.pageViewRect.right + deltaX;
                nextLeft = this.viewRect.right;
                if (prevRight < nextLeft) {
                    clamped = nextLeft - next.pageViewRect.right;
                    deltaX = clamped;
                }

                return deltaX;
            }
        }
    }

    protected void layoutPage(PageLayoutInfo pageLayoutInfo, int mode) {
        if (pageLayoutInfo == null) {
            return;
        }

        float backEnd;
        // For the current page the rule depends on mode, and zoom is then reset from the resulting
        // width. Any other page copies the current page's size and top and sits 5 * zoom away:
        // with current left 0, width 1080 and zoom 1, the previous page starts at -1085 and the
        // next at 1085. A page that is not adjacent gets left 0.
        if (pageLayoutInfo.pageIndex == this.currentPage) {
            // Mode 3 takes the scale and top-left corner from the controller, rebuilds
            // pageViewRect around that bitmapRect, then brings it within the zoom limits and into
            // the view.
            if (mode == 3 && this.controller != null) {
                backEnd = pageLayoutInfo.offsetX * this.controller.getScale();
                float offset = pageLayoutInfo.offsetY * this.controller.getScale();
                pageLayoutInfo.scale = this.controller.getScale();
                pageLayoutInfo.bitmapRect.set(this.controller.getLeft(), this.controller.getTop(), this.controller.getLeft() + backEnd, this.controller.getTop() + offset);
                this.computePageRect(pageLayoutInfo);
                this.fitPage(pageLayoutInfo);
            } else if (mode == 2) {
                if (pageLayoutInfo.scale > 0.0F && !pageLayoutInfo.bitmapRect.isEmpty()) {
                    this.computePageRect(pageLayoutInfo);
                    this.fitPage(pageLayoutInfo);
                } else {
                    pageLayoutInfo.pageViewRect.set(this.viewRect);
                    this.computeBitmapRect(pageLayoutInfo);
                }
            } else if (mode == 4 && this.zoom > 1.0F) {
                this.matrix.reset();
                this.matrix.postScale(this.zoom, this.zoom);
                RectF offset1 = new RectF();
                this.matrix.mapRect(offset1, this.viewRect);
                pageLayoutInfo.pageViewRect.set(offset1);
                this.computeBitmapRect(pageLayoutInfo);
                float dx;
                float dy;
                if (pageLayoutInfo.bitmapRect.width() <= this.viewRect.width()) {
                    dx = this.viewRect.centerX() - pageLayoutInfo.bitmapRect.width() / 2.0F - pageLayoutInfo.bitmapRect.left;
                } else {
                    dx = this.viewRect.left - pageLayoutInfo.bitmapRect.left;
                }

                if (pageLayoutInfo.bitmapRect.height() <= this.viewRect.height()) {
                    dy = this.viewRect.centerY() - pageLayoutInfo.bitmapRect.height() / 2.0F - pageLayoutInfo.bitmapRect.top;
                } else {
                    dy = this.viewRect.top - pageLayoutInfo.bitmapRect.top;
                }

                if (dx != 0.0F || dy != 0.0F) {
                    this.matrix.reset();
                    this.matrix.postTranslate(dx, dy);
                    this.matrix.mapRect(pageLayoutInfo.pageViewRect);
                    this.matrix.mapRect(pageLayoutInfo.bitmapRect);
                }
            } else {
                pageLayoutInfo.pageViewRect.set(this.viewRect);
                this.computeBitmapRect(pageLayoutInfo);
            }

            this.zoom = pageLayoutInfo.pageViewRect.width() / this.viewRect.width();
        } else {
            PageLayoutInfo cur = this.getCurrentPage();
            if (cur == null) {
                Logger.logError(TAG2, "Trying to load another page when Curpage is empty");
                return;
            }

            backEnd = 0.0F;
            RectF offset2 = cur.pageViewRect;
            if (pageLayoutInfo.pageIndex == this.currentPage - 1) {
                backEnd = offset2.left - offset2.width() - 5.0F * this.zoom;
            } else if (pageLayoutInfo.pageIndex == this.currentPage + 1) {
                backEnd = offset2.right + 5.0F * this.zoom;
            }

            pageLayoutInfo.pageViewRect.set(backEnd, offset2.top, backEnd + offset2.width(), offset2.bottom);
            this.computeBitmapRect(pageLayoutInfo);
        }

    }

    protected void computePageRect(PageLayoutInfo pageLayoutInfo) {
        // Widens or heightens bitmapRect to the view's aspect ratio around its center. If the view
        // is relatively wider than the page, the height is kept; otherwise the width is kept. For
        // example, a 1000x2000 view and an 800x800 bitmapRect give an 800x1600 pageViewRect on the
        // same center. Skipped with a log when bitmapRect is empty or the page size is not
        // positive.
        if (pageLayoutInfo.bitmapRect.isEmpty() || pageLayoutInfo.offsetX <= 0.0F || pageLayoutInfo.offsetY <= 0.0F) {
            Logger.logError(TAG2, "SglPageCache update the location of the page when bitmapRect is empty");
            return;
        }

        float left;
        float useH;
        if (this.viewRect.width() / pageLayoutInfo.offsetX > this.viewRect.height() / pageLayoutInfo.offsetY) {
            useH = pageLayoutInfo.bitmapRect.height();
            left = useH * this.viewRect.width() / this.viewRect.height();
        } else {
            left = pageLayoutInfo.bitmapRect.width();
            useH = left * this.viewRect.height() / this.viewRect.width();
        }

        float startX = pageLayoutInfo.bitmapRect.centerX() - left / 2.0F;
        float top = pageLayoutInfo.bitmapRect.centerY() - useH / 2.0F;
        pageLayoutInfo.pageViewRect.set(startX, top, startX + left, top + useH);
    }

    protected void computeBitmapRect(PageLayoutInfo pageLayoutInfo) {
        // Fits the page, offsetX by offsetY units, inside pageViewRect and centers it. Example:
        // pageViewRect 0,0,1000,2000 and a 500x500 page give scale min(2, 4) = 2 and bitmapRect
        // 0,500,1000,1500.
        if (pageLayoutInfo.pageViewRect.isEmpty() || pageLayoutInfo.offsetX <= 0.0F || pageLayoutInfo.offsetY <= 0.0F) {
            Logger.logError(TAG2, "SglPageCache update the location of the bitmap when pageViewRect is empty");
            return;
        }

        pageLayoutInfo.scale = Math.min(pageLayoutInfo.pageViewRect.width() / pageLayoutInfo.offsetX, pageLayoutInfo.pageViewRect.height() / pageLayoutInfo.offsetY);
        RectF rectF = new RectF(0.0F, 0.0F, pageLayoutInfo.offsetX, pageLayoutInfo.offsetY);
        this.matrix.reset();
        this.matrix.postTranslate(-rectF.centerX(), -rectF.centerY());
        this.matrix.postScale(pageLayoutInfo.scale, pageLayoutInfo.scale);
        this.matrix.postTranslate(pageLayoutInfo.pageViewRect.centerX(), pageLayoutInfo.pageViewRect.centerY());
        this.matrix.mapRect(pageLayoutInfo.bitmapRect, rectF);
    }

    protected void translateAllPages(float dx, float dy) {
        PageLayoutInfo[] all;
        // Moves each filled slot by the same amount and rebuilds its bitmapRect from the moved
        // pageViewRect, so the three pages stay aligned.
        int count = (all = this.pages).length;

        for (int i = 0; i < count; ++i) {
            PageLayoutInfo cache = all[i];
            if (cache != null) {
                this.matrix.reset();
                this.matrix.postTranslate(dx, dy);
                this.matrix.mapRect(cache.pageViewRect);
                this.computeBitmapRect(cache);
            }
        }

    }

    public boolean centerCurrentPage() {
        // On each axis, a page smaller than the view is centered, and a larger one has any gap at
        // an edge closed. Shifts under 0.1 pixels on both axes count as done and return true;
        // otherwise the result of scrollBy is returned, which clamps the shift again.
        RectF rect = this.getCurrentPage().pageViewRect;
        float dx;
        float dy;
        if (rect.width() < this.viewRect.width()) {
            dx = this.viewRect.centerX() - rect.centerX();
        } else if (rect.left > this.viewRect.left) {
            dx = this.viewRect.left - rect.left;
        } else if (rect.right < this.viewRect.right) {
            dx = this.viewRect.right - rect.right;
        } else {
            dx = 0.0F;
        }

        if (rect.height() < this.viewRect.height()) {
            dy = this.viewRect.centerY() - rect.centerY();
        } else if (rect.top > this.viewRect.top) {
            dy = this.viewRect.top - rect.top;
        } else if (rect.bottom < this.viewRect.bottom) {
            dy = this.viewRect.bottom - rect.bottom;
        } else {
            dy = 0.0F;
        }

        return !(Math.abs(dx) < 0.1F && Math.abs(dy) < 0.1F) ? this.scrollBy(dx, dy) : true;
    }

    public boolean nextPage() {
        // Slides the window one page forward. The old current page becomes the previous page, the
        // next page becomes current, and a new next page is created; the old previous page has its
        // loading unscheduled and is dropped. Listeners get onPageUnload before the swap and
        // onPagesRecycled after it. With no next page, nothing changes and false is returned.
        PageLayoutInfo next = this.getNextPage();
        if (next != null) {
            this.notifyPageUnload();
            this.setPageVisible(this.getPrevPage(), false);
            synchronized (this) {
                this.currentPage = next.pageIndex;
                // This is still the old current page, because slot 1 has not been reassigned yet.
                PageLayoutInfo cur = this.getCurrentPage();
                // state mirrors the slot index: 0 for previous, 1 for current, 2 for next.
                cur.state = 0;
                next.state = 1;
                this.pages[0] = cur;
                // Slot 1 must hold the new current page before createPage runs, because laying out
                // the new next page reads its position from slot 1.
                this.pages[1] = next;
                // createPage returns null past the last page, which leaves slot 2 empty.
                this.pages[2] = this.createPage(this.currentPage + 1);
            }

            this.notifyPagesRecycled();
            return true;
        } else {
            return false;
        }
    }

    public boolean previousPage() {
        // Mirror of nextPage: the old current page moves to slot 2, the old next page has its
        // loading unscheduled and is dropped, and a new previous page is created. Listeners get
        // onPagesReset before the swap and onPageLoad after it.
        PageLayoutInfo prev = this.getPrevPage();
        if (prev != null) {
            this.setPageVisible(this.getNextPage(), false);
            this.notifyPagesReset();
            synchronized (this) {
                this.currentPage = prev.pageIndex;
                PageLayoutInfo cur = this.getCurrentPage();
                cur.state = 2;
                prev.state = 1;
                this.pages[2] = cur;
                this.pages[1] = prev;
                this.pages[0] = this.createPage(this.currentPage - 1);
            }

            this.notifyPageLoad();
            return true;
        } else {
            return false;
        }
    }

    public boolean zoomBy(float scale, float viewX, float viewY) {
        // scale is a factor on the current zoom and is first cut so the new zoom stays within 1 to
        // 6. A factor near 1 changes nothing and returns false; otherwise every slot is scaled
        // about (viewX, viewY).
        scale = this.computeZoomStep(scale);
        if (RectUtils.almostEqual(scale, 1.0F)) {
            return false;
        } else {
            this.zoomAllPages(scale, viewX, viewY);
            this.zoom *= scale;
            return true;
        }
    }

    public boolean scrollBy(float dx, float dy) {
        // Horizontal clamping takes the neighbouring pages into account, while vertical clamping
        // looks only at the current page. A clamped move under 0.1 pixels on both axes is dropped
        // and returns false, so no scroll event is sent.
        dx = this.clampHorizontal(dx);
        dy = this.clampVertical(dy, this.getCurrentPage());
        if (Math.abs(dx) < 0.1F && Math.abs(dy) < 0.1F) {
            return false;
        } else {
            this.translateAllPages(dx, dy);
            this.notifyScroll(dx, dy);
            return true;
        }
    }

    public float clampVertical(float deltaY, PageLayoutInfo layoutCache) {
        // A move that keeps the page covering both the top and bottom of the view passes through.
        // Otherwise a page no taller than the view is centered, ignoring deltaY, and a taller page
        // has the crossed edge set flush. For example, with view 0..2000, page -100..2100 and
        // deltaY 300, a gap would open at the top, so 100 is returned.
        if (deltaY == 0.0F) {
            return deltaY;
        } else {
            RectF offset = layoutCache.pageViewRect;
            if (offset.top + deltaY > this.viewRect.top || offset.bottom + deltaY < this.viewRect.bottom) {
                float dy;
                if (offset.height() <= this.viewRect.height()) {
                    dy = this.viewRect.centerY() - offset.centerY();
                } else if (deltaY + offset.top > this.viewRect.top) {
                    dy = this.viewRect.top - offset.top;
                } else {
                    dy = this.viewRect.bottom - offset.bottom;
                }

                return dy;
            } else {
                return deltaY;
            }
        }
    }

    protected void fitPage(PageLayoutInfo pageLayoutInfo) {
        // Rescales the page so its width ratio to the view lies within 1 to 6: a ratio of 0.5
        // gives factor 2, and a ratio of 8 gives 6 / 8 = 0.75. The page is then shifted so each
        // dimension is centered when smaller than the view or leaves no gap at the edges when
        // larger. Finally, scale is recomputed from the final pageViewRect.
        float dx = 0.0F;
        float dy = 0.0F;
        float scale = pageLayoutInfo.pageViewRect.width() / this.viewRect.width();
        if (scale < 1.0F) {
            scale = 1.0F / scale;
        } else if (scale > 6.0F) {
            scale = 6.0F / scale;
        } else {
            scale = 1.0F;
        }

        if (!RectUtils.almostEqual(scale, 1.0F)) {
            this.matrix.reset();
            this.matrix.postTranslate(-pageLayoutInfo.bitmapRect.centerX(), -pageLayoutInfo.bitmapRect.centerY());
            this.matrix.postScale(scale, scale);
            this.matrix.mapRect(pageLayoutInfo.bitmapRect);
            this.matrix.mapRect(pageLayoutInfo.pageViewRect);
        }

        RectF rect = pageLayoutInfo.bitmapRect;
        if (rect.width() < this.viewRect.width()) {
            dx = this.viewRect.centerX() - rect.centerX();
        } else if (rect.left > this.viewRect.left) {
            dx = this.viewRect.left - rect.left;
        } else if (rect.right < this.viewRect.right) {
            dx = this.viewRect.right - rect.right;
        } else {
            dx = 0.0F;
        }

        if (rect.height() < this.viewRect.height()) {
            dy = this.viewRect.centerY() - rect.centerY();
        } else if (rect.top > this.viewRect.top) {
            dy = this.viewRect.top - rect.top;
        } else if (rect.bottom < this.viewRect.bottom) {
            dy = this.viewRect.bottom - rect.bottom;
        } else {
            dy = 0.0F;
        }

        if (!RectUtils.almostEqual(dx, 0.0F) || !RectUtils.almostEqual(dy, 0.0F)) {
            this.matrix.reset();
            this.matrix.postTranslate(dx, dy);
            this.matrix.mapRect(pageLayoutInfo.bitmapRect);
            this.matrix.mapRect(pageLayoutInfo.pageViewRect);
        }

        pageLayoutInfo.scale = Math.min(pageLayoutInfo.pageViewRect.width() / pageLayoutInfo.offsetX, pageLayoutInfo.pageViewRect.height() / pageLayoutInfo.offsetY);
    }

    protected void zoomAllPages(float scale, float x, float y) {
        PageLayoutInfo[] all;
        // Scales each filled slot's pageViewRect about the pivot (x, y) and rebuilds its
        // bitmapRect; the zoom field itself is updated by the caller, zoomBy.
        int count = (all = this.pages).length;

        for (int i = 0; i < count; ++i) {
            PageLayoutInfo cache = all[i];
            if (cache != null) {
                this.matrix.reset();
                this.matrix.postScale(scale, scale, x, y);
                this.matrix.mapRect(cache.pageViewRect);
                this.computeBitmapRect(cache);
            }
        }

        this.notifyZoom(scale, scale, x, y);
    }

    // 将缩放步长限制在 1 到 6 倍之间
    public float computeZoomStep(float scale) {
        this.getCurrentPage();
        // Returns 1 when zooming out at or below 1 or zooming in at or above 6. Otherwise a factor
        // that would cross a limit is cut to land exactly on it: zoom 5 and scale 1.5 aim at 7.5,
        // so 6 * 1.5 / 7.5 = 1.2 is returned and the zoom becomes 6.
        if (scale <= 1.0F && this.zoom <= 1.0F) {
            return 1.0F;
        }
        if (scale >= 1.0F && this.zoom >= 6.0F) {
            return 1.0F;
        }

        float target = this.zoom * scale;
        if (this.zoom >= 1.0F && target < 1.0F) {
            scale = 1.0F * scale / target;
        } else if (this.zoom <= 6.0F && target > 6.0F) {
            scale = 6.0F * scale / target;
        }

        return scale;
    }
}
