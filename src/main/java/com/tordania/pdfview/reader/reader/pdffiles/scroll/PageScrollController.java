/*
 * Navigation controller for the layout driven by a PageNavigator. It turns jump targets into
 * destination jumps, rectangle scrolls or page-and-offset jumps. It saves and restores the reading
 * position as a ReadRecord holding a ScrollPosition, picks the current page by visibility, and
 * keeps a single thumbnail crop. The constructor registers a PageScrollListener under mode handler
 * key 1, and dispose unregisters that key, so the two calls must stay paired. The navigation
 * methods share the page bookkeeping of BaseJumpController (setUndoMarker, setFocusPage,
 * setMarkPage). gotoDestination and gotoPosition do nothing while isRunning() is true.
 */
package com.tordania.pdfview.reader.reader.pdffiles.scroll;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.controller.LinkAction;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.cache.model.ScrollPosition;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.jump.BaseJumpController;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.util.RectUtils;

import editors.ads.crypto.Logger;

import java.util.LinkedList;

public class PageScrollController extends BaseJumpController {

    /** Log标识. */
    private static final String logTag = null;

    /** Page 布局Adapter ***/
    private PageNavigator viewLogic;

    /**
     * Constructor
     *
     * @param viewLogic 布局自适应
     */
    public PageScrollController(final BasePageView viewLogic) {
        // The cast requires the given view to be a PageNavigator; any other BasePageView throws
        // ClassCastException.
        this.viewLogic = (PageNavigator)viewLogic;
        // Key 1 must match the key used in dispose, or the listener stays registered.
        DeviceCapabilities.getInstance().registerModeHandler(1, listener);
    }

    /** 移动页面类型 */
    private int scrollMode;

    /** 是否已截取过缩略图 */
    private boolean thumbnailCaptured;

    /** 监听事件 */
    private final LinkAction listener = new PageScrollListener(this);

    /** 缩略图 */
    private Bitmap thumbnail = null;
    private Rect thumbnailRect = null;

    /***
     * 处理跳转模式
     */
    @Override
    public void jumpTo(final JumpTarget jump, final PageListener callback) {
        // Only DestinationJumpFactory targets are handled; other targets return before
        // super.jumpTo runs.
        if (!(jump instanceof DestinationJumpFactory)) {
            return;
        }
        super.jumpTo(jump, callback);
        final DestinationJumpFactory posTarget = (DestinationJumpFactory) jump;
        // Precedence: a destination wins, then a non-empty rectangle, and otherwise a page with
        // x/y offsets and a mode.
        if (posTarget.getDestination() != null) {
            gotoDestination(posTarget.getDestination(), callback);
        } else if (posTarget.getRect() != null && !posTarget.getRect().isEmpty()) {
            scrollToRect(posTarget.getPage(), posTarget.getRect(), posTarget.getVisibleRect(), callback);
        } else {
            // A zoom of about 0 means "keep the current zoom"; any other value is applied before
            // moving.
            if (!RectUtils.almostEqual(posTarget.getZoom(), 0.0f)) {
                // 设置缩放倍数
                viewLogic.setZoom(posTarget.getZoom());
            }
            gotoPosition(
                posTarget.getPage(),
                posTarget.getX(), posTarget.getY(),
                posTarget.getMode(), callback
            );
        }
    }


    @Override
    public boolean isAtBoundary(boolean forward) {
        //判断当前缩放后的rect是否已经是边界
        final LinkedList<PageItem> drawPages = this.viewLogic.getPages();
        // The page list must not be empty, since getFirst and getLast throw NoSuchElementException
        // on an empty LinkedList.
        if (forward) {
            // 第一页高度差
            if(drawPages.getFirst().bounds.top >= this.viewLogic.getViewRect().top){
                return true;
            }else {
                return false;
            }
        } else {
            // 计算最后页边缘差
            if(drawPages.getLast().bounds.bottom <= this.viewLogic.getViewRect().bottom){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Description: 获取当前显示页的状态
     *
     * @return 当前显示页的状态
     */
    @Override
    public ReadRecord getSaveState() {
        // With both flags false, x and y start at 0 and are stored as fractions of the first
        // visible page's size.
        return createSavedState(false, false);
    }

    /** Description : 获取最后一页 */
    public int getLastPage() {
        // Returns the index of the last entry in the navigator's page list, not a count; an empty
        // list throws.
        PageItem item = viewLogic.getPages().getLast();
        return item.pageIndex;
    }

    @Override
    public void dispose() {
        super.dispose();
        DeviceCapabilities.getInstance().unregisterModeHandler(1);
    }

    @Override
    public PDFPage.HitResult getPagePosition(float x, float y) {
        return viewLogic.getPagePosition(x, y);
    }

    public void gotoDestination(PDFDestination dest, PageListener callback) {
        if (isRunning()) {
            return;
        }
        // Page numbers are 1-based.
        int pageNum = dest.getPageNumber();
        // Destinations where getZoomMode() is -1, or whose page is outside 1..getCacheSize, are ignored with
        // no scroll.
        if (dest.getZoomMode() == -1) {
            return;
        }
        if (pageNum < 1 || pageNum > viewLogic.getCacheSize()) {
            return;
        }
        setUndoMarker(pageNum, true);
        // Destination jumps always record scroll mode 0, whatever mode was used before.
        scrollMode = 0;
        viewLogic.goToDestination(dest);
    }

    public void gotoPosition(int page, float x, float y, int mode, PageListener callback) {
        if (isRunning()) {
            return;
        }
        // Clamps to 1..getCacheSize; for example, page 0 becomes 1, and page 50 with a cache size
        // of 30 becomes 30.
        if (page < 1) {
            page = 1;
        } else if (page > viewLogic.getCacheSize()) {
            page = viewLogic.getCacheSize();
        }

        setUndoMarker(page, true);
        scrollMode = mode;
        setFocusPage(page, false);
        setMarkPage(page, false);

        // 模式2且x为0时只按纵向偏移定位
        if (mode == 2 && x == 0) {
            viewLogic.goToPageOffset(page, y);
        } else {
            // Mode 1 maps to scrollType 0 and every other mode to 1. autoInPageArea is true only
            // for mode 0. restoreState uses mode 1, so a restored position gets scrollType 0 with
            // autoInPageArea false.
            int scrollType;
            if (mode == 1) {
                scrollType = 0;
            } else {
                scrollType = 1;
            }
            boolean autoInPageArea = (mode == 0);
            viewLogic.goToPageAligned(page, x, y, scrollType, autoInPageArea);
        }
    }

    /**
     * When the page is laid out, the view scrolls only if the page does not already fit in
     * visibleRect, and the marks are then set as arrived. Otherwise goToPage gets an offset
     * computed from the zoom-scaled rectangle.
     */
    private void scrollToRect(int page, RectF rect, RectF visibleRect,
                              PageListener callback) {
        setFocusPage(page, false);
        setMarkPage(page, false);
        setUndoMarker(page, true);

        // A null or empty visible rectangle falls back to the navigator's current view rectangle.
        if (visibleRect == null || visibleRect.isEmpty()) {
            visibleRect = viewLogic.getViewRect();
        }

        PageItem pageItem = viewLogic.getPageItem(page);
        if (pageItem != null) {
            // A page that lies wholly inside the visible rectangle needs no scroll, even if the
            // target rectangle sits in it.
            if (!visibleRect.contains(pageItem.bounds)) {
                float[] offset = computeScrollOffset(pageItem, rect, visibleRect);

                viewLogic.scrollClamped(offset[0],offset[1]);
            }

            setMarkPage(page, true);
            setFocusPage(page, true);
            setUndoMarker(0, false);
        } else {
            // Only the current scale is applied and translation is left out. The rectangle gets
            // its on-screen size at the page origin, and the offset passed to goToPage centres it
            // in visibleRect.
            Matrix matrix = new Matrix();
            matrix.postScale(viewLogic.getMatrixValues()[Matrix.MSCALE_X], viewLogic.getMatrixValues()[Matrix.MSCALE_Y]);
            matrix.mapRect(rect);
            viewLogic.goToPage(page,
                    visibleRect.centerX() - rect.centerX(),
                    visibleRect.centerY() - rect.centerY(),
                    1
            );
        }
    }

    /**
     * Minimum distance in pixels kept between the target and the visible area's left and top
     * edges.
     */
    private final static int MARGIN_OFFSET = 200;

    /**
     * Takes the view matrix values but replaces the translation with the page item's origin, so
     * rect is mapped from page space into view space. It returns (0,0) when the mapped rectangle
     * is already visible; otherwise it returns the scroll that centres it, with its left and top
     * pulled back to at least the margin.
     */
    private float[] computeScrollOffset(PageItem pageItem, RectF rect, RectF visibleRect) {
        float[] offset = new float[2];

        Matrix matrix = new Matrix();
        float[] values = viewLogic.getMatrixValues();
        values[Matrix.MTRANS_X] = pageItem.left;
        values[Matrix.MTRANS_Y] = pageItem.top;
        matrix.setValues(values);
        RectF dest = new RectF();

        // 映射到PageItem后判断可见性
        matrix.mapRect(dest, rect);
        if (visibleRect.contains(dest)) {
            return offset; // offset[0, 0]
        }
        // Example: visible (0,0,1000,2000) and dest (100,2500,300,2600) give offset (300,−1550).
        // The moved rectangle (400,950,600,1050) clears both margins, so it stays centred. A dest
        // of (0,2500,1000,4500) would move to (0,0,1000,2000); both edges are then under 200, so
        // the offset becomes (200,−2300).
        offset[0] = visibleRect.centerX() - dest.centerX();
        offset[1] = visibleRect.centerY() - dest.centerY();
        RectF tmp = new RectF();
        matrix.reset();
        matrix.postTranslate(offset[0], offset[1]);
        matrix.mapRect(tmp, dest);
        //left top 200
        if (tmp.left < visibleRect.left + MARGIN_OFFSET) {
            offset[0] = visibleRect.left + MARGIN_OFFSET - dest.left;
        }
        if (tmp.top < visibleRect.top + MARGIN_OFFSET) {
            offset[1] = visibleRect.top + MARGIN_OFFSET - dest.top;
        }
        return offset;
    }


    @Override
    public void restoreState(ReadRecord bs, PageListener callback) {
        // Without normalData there is nothing to restore and the callback is not used.
        ScrollPosition pageState = bs.normalData;

        if (pageState == null) {
            return;
        }

        // The zoom is set first so the saved offsets apply at the saved scale.
        viewLogic.setZoom(pageState.scale);
        DestinationJumpFactory.DestinationJumpBuilder builder = DestinationJumpFactory.builder();
        builder.withOffsetX(pageState.offsetX);
        builder.withOffsetY(pageState.offsetY);

        builder.withPageIndex(pageState.pageNum).setMode(1);
        final JumpTarget target = builder.build();
        jumpTo(target, callback);
    }

    //根据是否在页内内容的x,y坐标,设置PageState的x和y
    public ReadRecord createSavedState(boolean endInPageArea, boolean inPageContent) {
        // Saves the first page in list order that isRectVisible accepts, and returns null when
        // none is. Example, plain fraction case: endInPageArea true, view top 500, page top 200
        // and height 1500 give y = 0.2. With endInPageArea false and a page left of −100 and width
        // 1000, x = 0.1.
        final LinkedList<PageItem> drawPages = this.viewLogic.getPages();
        for (int i = 0; i < drawPages.size(); i++) {

            PageItem page = drawPages.get(i);
            if(this.viewLogic.isRectVisible(page.bounds)){
                RectF fromRect = page.bounds;
                // The horizontal scale factor is stored as the scale, and restoreState passes it
                // back to setZoom.
                float toLeft = this.viewLogic.getMatrixValues()[Matrix.MSCALE_X];
                float sWidth = fromRect.width();
                float sHeight = fromRect.height();
                float x = 0.0f;
                float y = 0.0f;
                if(endInPageArea){
                    x = this.viewLogic.getViewRect().left;
                    y = this.viewLogic.getViewRect().top;
                }
                if (inPageContent) {
                    float[] coords = this.viewLogic.toPageCoords(page, x, y);
                    x = coords[0];
                    y = coords[1];
                } else {
                    x = (x - fromRect.left) / sWidth;
                    y = (y - fromRect.top) / sHeight;
                }
                ScrollPosition ss = new ScrollPosition(page.pageIndex, toLeft, x, y);
                ReadRecord bs = new ReadRecord(ss);
                Logger.debug(logTag, "getSaveInstanceState ss:" + bs.toString());
                return bs;
            }
        }
        return null;
    }

    @Override
    public void updatePageMarks(int page) {
        // Marks are updated only when isPageActive accepts the page; otherwise the call has no
        // effect.
        if (isPageActive(page)) {
            setMarkPage(page, true);
            setFocusPage(page, true);
            setUndoMarker(0, false);
        }
    }

    @Override
    public void onPageBitmapReady(int pageNumber, Bitmap bitmap, Rect tgtRect) {
        // Only the first call takes a crop. The flag is set before createBitmap, so a failed crop
        // is never retried.
        if (thumbnailCaptured) {
            return;
        }
        thumbnailCaptured = true;
        try {
            // createBitmap throws when tgtRect falls outside the bitmap. The exception is
            // swallowed, which leaves thumbnail null while thumbnailRect is still set.
            thumbnail = Bitmap.createBitmap(bitmap, tgtRect.left, tgtRect.top, tgtRect.width(), tgtRect.height());
        } catch (Exception ignore) {
        }

        thumbnailRect = new Rect(0, 0, tgtRect.width(), tgtRect.height());
    }

    @Override
    public int getCurrentPage() {
        // Uses the view rectangle from PdfViewSettings, not the navigator's. The first page that
        // fits inside the view, or covers the whole view, wins at once. Otherwise the best partly
        // visible page wins, and 0 is returned when no page overlaps.
        final RectF visibleRect = PdfViewSettings.getInstance().getViewRect();
        int curPage = 0;
        float maxVisible = 0;
        final LinkedList<PageItem> drawPages = this.viewLogic.getPages();
        for (int i = 0; i < drawPages.size(); i++) {
            PageItem page = drawPages.get(i);
            //下面先判断内容宽高是否超出， 如果超出，判断下一页
            if (page.bounds.bottom < visibleRect.top || page.bounds.top > visibleRect.bottom) {
                continue;
            }
            boolean inPageTotal = false;
            if (page.bounds.top >= visibleRect.top && page.bounds.bottom <= visibleRect.bottom) {
                inPageTotal = true;
            } else if (page.bounds.top <= visibleRect.top && page.bounds.bottom >= visibleRect.bottom) {
                inPageTotal = true;
            }

            if (inPageTotal) {
                return page.pageIndex;
            } else {
                // A page cut off at the top scores its bottom coordinate, and one cut off at the
                // bottom scores its visible height. Example: with the view from 0 to 1000, page 3
                // spanning −600..400 scores 400, and page 4 spanning 420..1420 scores 580, so page
                // 4 is chosen.
                if (page.bounds.top < visibleRect.top) {
                    if (page.bounds.bottom > maxVisible) {
                        maxVisible = page.bounds.bottom;
                        curPage = page.pageIndex;
                    }
                } else if (page.bounds.bottom > visibleRect.bottom) {
                    if (visibleRect.bottom - page.bounds.top > maxVisible) {
                        maxVisible = visibleRect.bottom - page.bounds.top;
                        curPage = page.pageIndex;
                    }
                }
            }
        }
        return curPage;
    }

}
