/*
 * A ScrollView that does not scroll content itself; it draws the scrollbar for the PDF render
 * view. It keeps its own float offsets, fed from outside by scroll, fling, layout and page-jump
 * calls, and reports them as the offsets the framework's scrollbars draw from. The vertical range
 * is the total page height in PageSizeCache times the render view's zoom. A fast drag or fling
 * replaces the plain vertical bar with a FastScrollBar thumb, created on demand and dropped when
 * fast scrolling is disabled. HideFastScrollRunnable switches back to the plain bar.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageViewAdapter;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageLayout;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.share.util.DensityUtils;

public class CusScrollBar extends ScrollView {
    /**
     * Fling speed in px/s that turns on the fast thumb: 2000 scaled by screen density, e.g. 6000
     * at density 3. A drag must reach 2.5 times this value.
     */
    protected static final float flingVelocityThreshold = (2000.0f * com.tordania.pdfview.share.DensityUtils.getDensity());
    private FastScrollBar thumbDrawer;
    /**
     * Rounded copies of the offsets, never below 0, returned as the scroll offsets the scrollbars
     * draw from.
     */
    public int scrollY = 0;
    public int scrollX = 0;
    /**
     * Running float offsets. Drags and layout shifts can make them negative, and
     * updateScrollOffsets clamps them only when rounding.
     */
    public float offsetY = 0.0f;
    public float offsetX = 0.0f;
    /**
     * Bounds from the previous layoutAt call. A left edge of -1, set in the constructor, means no
     * layout has happened yet.
     */
    private RectF lastBounds = new RectF();
    /**
     * Time of the previous onScrollBy in ms, used to estimate drag speed. It stays 0 until the
     * first scroll.
     */
    private long lastScrollTime = 0;
    private boolean firstScroll = true;
    private Runnable hideFastScrollTask = new HideFastScrollRunnable(this);
    PDFRenderView renderView;
    /**
     * Package-private so HideFastScrollRunnable can clear it. When true, thumbDrawer is always
     * non-null, because setFastScrollEnabled sets the two together.
     */
    boolean fastScrolling;
    /**
     * When set, the next onScrollBy first jumps the offsets to the render view's current page and
     * then clears the flag.
     */
    private boolean pendingSync;

    public CusScrollBar(Context context, PDFRenderView pdfRenderView) {
        super(context);
        this.renderView = pdfRenderView;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollbarFadingEnabled(true);
        setHorizontalScrollBarEnabled(true);
        // Goes through the custom setter, so the render view is also told the fast bar is not
        // showing.
        setFastScrollEnabled(false);
        setVerticalScrollBarEnabled(true);
        // The registered callback only posts an invalidate, and postInvalidate may be called from
        // any thread.
        PageSizeCache.getInstance().addCallback(new InvalidateRunnable(this));
        this.lastBounds.left = -1;
        if (DensityUtils.isRtl()) {
            setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    private boolean hasHandler() {
        return getHandler() != null;
    }

    /**
     * Converts a zoom factor to a pixel range, e.g. total height 10000 at zoom 1.5 gives 15000. A
     * result of 0 or less falls back to the view's own height.
     */
    private int toScrollHeight(float scrollHeight) {
        int scrollHeightInPixel = (int) (PageSizeCache.getInstance().getTotalHeight() * scrollHeight);
        if (scrollHeightInPixel <= 0) {
            return getHeight();
        }
        return scrollHeightInPixel;
    }

    /**
     * Rounds with negatives clamped to 0: offsetY -3.4 gives 0, and 12.6 gives 13. Then requests
     * layout.
     */
    private void updateScrollOffsets() {
        if (this.offsetY < 0.0f) {
            this.scrollY = 0;
        } else {
            this.scrollY = Math.round(this.offsetY);
        }
        if (this.offsetX < 0.0f) {
            this.scrollX = 0;
        } else {
            this.scrollX = Math.round(this.offsetX);
        }
        requestLayout();
    }

    /**
     * Returns the page adapter only while the view has a handler and the device is in paged mode.
     * Otherwise it returns null, so the horizontal range falls back and page jumps do nothing.
     */
    private PageViewAdapter getPageExpand() {
        PageViewAdapter pageViewAdapter = null;
        if (hasHandler() && DeviceCapabilities.getInstance().isPagedMode()) {
            pageViewAdapter = this.renderView.getReadMgrExpand().getPdfCache();
        }
        return pageViewAdapter;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return this.scrollX;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        if (getPageExpand() == null) {
            return super.computeHorizontalScrollRange();
        }
        return Math.round(getPageExpand().getViewRect(false).width());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return this.scrollY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        // Before the render view or its scroll manager exists, the range equals the view height,
        // which setFastScrollEnabled treats as nothing to scroll.
        if (this.renderView == null || this.renderView.getScrollMgr() == null) {
            return getHeight();
        }
        return toScrollHeight(this.renderView.getScrollMgr().getZoom());
    }

    @Override
    public int getVerticalScrollbarWidth() {
        // While the thumb is visible, the reported bar width grows to the thumb's width.
        if (isFastScrolling()) {
            return Math.max(super.getVerticalScrollbarWidth(), this.thumbDrawer.getThumbWidth());
        }
        return super.getVerticalScrollbarWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the fast thumb is drawn here; ScrollView's own onDraw is not called.
        if (this.thumbDrawer != null && this.fastScrolling) {
            this.thumbDrawer.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.thumbDrawer != null) {
            this.thumbDrawer.setThumbBounds(w, h, oldw, oldh);
            updateThumb();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb sees each touch first. Normal ScrollView handling applies only when there is
        // no thumb or the thumb does not consume the touch.
        if (this.thumbDrawer == null || !this.thumbDrawer.handleTouch(event)) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public void setFastScrollAlwaysVisible(boolean visible) {
        if (visible && !this.fastScrolling) {
            setFastScrollEnabled(true);
        }
        // If the range check refused enabling, no thumb exists and the dragging state is not set.
        if (this.thumbDrawer != null) {
            this.thumbDrawer.setDragging(visible);
        }
    }

    public void setFastScrollEnabled(boolean enabled) {
        // Refused when the document has at most one page or the range fits in the view, e.g. a
        // range of 800 with a height of 1000. The plain bar is kept on instead.
        if (DocumentManager.getInstance().getPageCount() <= 1 || computeVerticalScrollRange() <= getHeight()) {
            setVerticalScrollBarEnabled(true);
            enabled = false;
        }
        this.fastScrolling = enabled;
        this.renderView.setFastScrollBarShowing(enabled);
        // The thumb is built lazily and reused while enabled. Disabling hides and drops it, so a
        // later enable builds a new one.
        if (enabled) {
            if (this.thumbDrawer == null) {
                this.thumbDrawer = new FastScrollBar(getContext(), this, this.hideFastScrollTask);
            }
        } else if (this.thumbDrawer != null) {
            this.thumbDrawer.hide();
            this.thumbDrawer = null;
        }
    }

    public void setThumbDrawable(int resId) {
        // Has no effect without a thumb, and the resource is not kept for a later thumb.
        if (this.thumbDrawer != null) {
            this.thumbDrawer.setThumbResId(resId);
        }
    }

    @Override
    public void setVerticalScrollbarPosition(int position) {
        super.setVerticalScrollbarPosition(position);
        if (this.thumbDrawer != null) {
            this.thumbDrawer.setSide(position);
        }
    }

    public void onScrollBy(float dx, float dy) {
        if (this.pendingSync) {
            scrollToPage(this.renderView.getReadMgr().getCurrentPage());
            this.pendingSync = false;
        }
        // Offsets move opposite to the delta: dy 30 takes offsetY from 100 to 70.
        this.offsetY -= dy;
        this.offsetX -= dx;
        updateScrollOffsets();
        awakenScrollBars();
        // Every scroll except the first since creation marks the renderer as not idle.
        if (!this.firstScroll) {
            this.renderView.getRender().setIdle(false);
        }
        this.firstScroll = false;
        long timestamp = System.currentTimeMillis();
        // No speed check on the very first scroll or while fast scrolling. In fast mode the plain
        // bar is just kept off.
        if (this.lastScrollTime <= 0 || this.fastScrolling) {
            if (this.fastScrolling) {
                setVerticalScrollBarEnabled(false);
            }
        } else if (((double) ((1000.0f * Math.abs(dy)) / ((float) (timestamp - this.lastScrollTime)))) >= 2.5d * ((double) flingVelocityThreshold)) {
            // A fast enough drag switches to the fast scroll thumb
            setFastScrollEnabled(true);
            // Speed is 1000 × |dy| divided by the elapsed ms. For example, dy 100 in 10 ms is
            // 10000 px/s, below the 15000 needed at density 3. A 0 ms gap divides to infinity and
            // passes. This line runs even when the range check refused fast mode.
            setVerticalScrollBarEnabled(false);
        }
        // Stored after the check, so the next call measures the gap since this one.
        this.lastScrollTime = timestamp;
        updateThumb();
        invalidate();
    }

    private void updateThumb() {
        if (this.thumbDrawer != null) {
            int maxOffset = computeVerticalScrollRange();
            // Uses the rounded scrollY, the visible extent and the full range.
            float offset = this.thumbDrawer.computeOffset(this.scrollY, computeVerticalScrollExtent(), maxOffset);
            this.thumbDrawer.setThumbPosition(offset);
        }
    }

    /**
     * Positions the bar over the given page bounds through its margins, then shifts the offsets by
     * however far the bounds moved since the last call.
     */
    public void layoutAt(RectF bounds) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = (int) bounds.top;
        params.leftMargin = (int) bounds.left;
        params.width = (int) bounds.width();
        if (PageLayout.isTwoPage()) {
            // In two-page layout, the height runs from bounds.top to the bottom of the last
            // draw-window rect.
            params.height = (int) (DrawWindowManager.getInstance().getLastRect().bottom - bounds.top);
        } else {
            params.height = (int) bounds.height();
        }
        setLayoutParams(params);
        // Skipped on the first call. Afterwards, a top moving from 50 to 80 adds 30 to offsetY.
        if (this.lastBounds.left != -1.0f) {
            this.offsetY += bounds.top - this.lastBounds.top;
            this.offsetX += bounds.left - this.lastBounds.left;
            updateScrollOffsets();
        }
        this.lastBounds.set(bounds);
    }

    public void onFling(float velocityX, float velocityY) {
        // Only vertical velocity counts, and its sign is ignored. The range check inside
        // setFastScrollEnabled can still refuse and switch the showing state back off.
        if (Math.abs(velocityY) >= flingVelocityThreshold) {
            setVerticalScrollBarEnabled(false);
            this.renderView.setFastScrollBarShowing(true);
            setFastScrollEnabled(true);
            updateThumb();
            invalidate();
        }
    }

    /**
     * Sets offsetY to the page's unzoomed offset times zoom, minus the page's current top, plus
     * the bar's last top. Example: offset 2000 at zoom 1.5, top 100, last top 40 gives 3000 - 100
     * + 40 = 2940. Does nothing without an adapter or when the page rect is null or empty.
     */
    private void scrollToPage(int skipToPage) {
        if (getPageExpand() != null) {
            RectF targetPageRect = getPageExpand().getPageRect(skipToPage);
            if (targetPageRect != null && !targetPageRect.isEmpty()) {
                this.offsetY = PageSizeCache.getInstance().getPageOffset(skipToPage) * this.renderView.getScrollMgr().getZoom();
                this.offsetY -= targetPageRect.top;
                this.offsetY += this.lastBounds.top;
                RectF viewRect = getPageExpand().getViewRect(false);
                this.offsetX = ((float) getLeft()) - viewRect.left;
                updateScrollOffsets();
                updateThumb();
                invalidate();
            }
        }
    }

    public void onScrollStep(float priX, float priY, float scale) {
        // The step arguments are ignored; the bar always resyncs to the reader's current page.
        scrollToPage(this.renderView.getReadMgr().getCurrentPage());
    }

    public void scrollToPageIndex(int pageIndex) {
        scrollToPage(pageIndex);
    }

    public boolean isFastScrolling() {
        return this.fastScrolling && this.thumbDrawer.isThumbVisible();
    }

    /**
     * Maps a thumb position to a content offset: position × (range - extent) / (height - thumb
     * height), clamped to 0 and range - extent. Example: range 5000, extent 1000, height 1000,
     * thumb 100; position 450 gives 450 × 4000 / 900 = 2000. A thumb must exist.
     */
    public float offsetForThumb(float thumbPosition) {
        float offset;
        float maxOffset = (float) computeVerticalScrollRange();
        int size = computeVerticalScrollExtent();
        int scrollRange = getHeight();
        int thumbRange = this.thumbDrawer.getThumbHeight();
        float extent = (float) size;
        float thumbPercent = maxOffset - extent;
        float offset2 = (thumbPosition * thumbPercent) / ((float) (scrollRange - thumbRange));
        if (offset2 < 0.0f) {
            offset = 0.0f;
        } else if (extent + offset2 > maxOffset) {
            offset = thumbPercent;
        } else {
            offset = offset2;
        }
        return offset;
    }

    /**
     * Sets the vertical offset directly. Unlike updateScrollOffsets, it does not clamp negatives,
     * request layout or move the thumb.
     */
    public void setScrollPosition(float y) {
        this.offsetY = y;
        this.scrollY = Math.round(this.offsetY);
        invalidate();
    }
}
