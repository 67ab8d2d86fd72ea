/*
 * Provides the shared base for text-selection touch controllers: it takes gesture callbacks that
 * do nothing by default, tracks whether the controller is active, and throttles two posted tasks
 * through TaskExecutor, a handle-repositioning scroll tick and a delayed refresh, using pending
 * flags so neither is queued twice. Subclasses supply scrollTick, refresh and stop. Checks on
 * DeviceCapabilities choose how a screen point is hit-tested, either for an image or page target
 * or for a text position, and autoScroll nudges the view while a touch nears the screen edge in
 * paged mode. release must be the last call, since it drops the view and detector references.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import cn.norvavio.moffice.pdf.core.select.TextPosition;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.pdffiles.ads.TouchComponent;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PictureMenu;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.selection.highlight.TextSelectionLayer;
import com.tordania.pdfview.reader.reader.selection.highlight.ReflowSelectionLayer;
import com.tordania.pdfview.reader.reader.selection.highlight.SelectionHighlighter;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;
import editors.ads.crypto.Logger;

public abstract class BaseSelectController extends TouchComponent
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    protected PDFRenderView_Logic renderView;
    protected GestureDetector gestureDetector;

    private boolean active = false;
    /**
     * Set while scrollTask is queued; it is package-visible, unlike refreshPending, so other
     * classes in this package can read or change it.
     */
    boolean scrollPending;
    /**
     * Uptime of the latest scheduleScroll call; lastScrollTime holds the uptime of the last
     * scrollTick run directly, which drives the 30 ms throttle.
     */
    long lastTouchTime;
    long lastScrollTime;
    private boolean refreshPending;
    /**
     * Each task is built once and reused, so removeCallback can match the exact instance that was
     * posted.
     */
    private Runnable scrollTask = new ScrollTask(this);
    private Runnable refreshTask = new RefreshSelectTask(this);

    // 自动滚动的边缘距离和步长
    private int handleSize;
    private int handleMargin;

    public BaseSelectController(int controllerType, PDFRenderView_Logic renderView) {
        super(controllerType);

        this.renderView = renderView;

        gestureDetector = new GestureDetector(renderView.getContext(), this);
        // Example: at density 2.0, handleSize is 76 px and handleMargin is 16 px; the int casts
        // drop any fraction.
        handleSize = (int) (38 * DensityUtils.getDensity());
        handleMargin = (int) (8.0f * DensityUtils.getDensity());
    }

    @Override
    public boolean onTouchDown(final MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void release() {
        // Queued tasks are removed first so none of them runs after renderView is cleared below.
        cancelRefresh();
        cancelScroll();

        if (gestureDetector != null) {
            // A synthetic ACTION_CANCEL makes GestureDetector drop any tap, press or long-press it
            // is still tracking before the detector is discarded.
            MotionEvent fake = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            gestureDetector.onTouchEvent(fake);
            fake.recycle();
        }

        // From here on renderView and gestureDetector are null, so any later call that uses them
        // would fail.
        this.renderView = null;
        this.gestureDetector = null;
    }

    @Override
    public void draw(Canvas canvas, Rect clip) {
    }

    @Override
    public boolean onTouchDispatch(final MotionEvent event) {
        return false;
    }

    /** Hides the controller's handles. */
    public void dismiss() {
        // Going through setActive means onActiveChanged runs only if the controller was active.
        setActive(false);
    }

    /**
     * Called directly by scheduleScroll and by onActiveChanged on activation; scheduleScroll posts
     * scrollTask for deferred ticks.
     */
    abstract protected void scrollTick();

    abstract protected void refresh();

    abstract public void stop();

    @Override
    public boolean isVisible() {
        return active;
    }

    @Override
    public boolean isEnabled() {
        // Selection is off while the reader state is locked; setActive checks this before it
        // activates.
        return !ReaderState.getInstance().isLocked();
    }

    public final void requestScroll() {
        // Even an immediate request falls back to a 30 ms delayed post when the last direct tick
        // was under 30 ms ago.
        scheduleScroll(true);
    }

    protected final void scheduleRefresh() {
        // Refreshes coalesce: calls made while one is pending do not post again, so refreshTask
        // runs once, 30 ms after the first call.
        postRefresh(30);
    }

    public final void cancelScroll() {
        // The flag check skips the executor when nothing was posted.
        if (scrollPending) {
            TaskExecutor.getInstance().removeCallback(scrollTask);
            scrollPending = false;
        }
    }

    protected final void cancelRefresh() {
        if (refreshPending) {
            TaskExecutor.getInstance().removeCallback(refreshTask);
            refreshPending = false;
        }
    }

    public final void scheduleScroll(boolean immediately) {
        long now = SystemClock.uptimeMillis();
        // Recorded on every call, including calls that end up posting instead of ticking.
        lastTouchTime = now;
        // Example: with lastScrollTime 1000, an immediate call at 1020 is only 20 ms later, so
        // scrollTask is posted for 30 ms later unless already pending; a call at 1035 runs
        // scrollTick at once and sets lastScrollTime to 1035. Non-immediate calls always take the
        // posted path.
        if (immediately && now - lastScrollTime >= 30) {
            scrollTick();
            lastScrollTime = now;
            return;
        }
        if (!scrollPending) {
            TaskExecutor.getInstance().postDelayed(scrollTask, 30);
            scrollPending = true;
        }
    }

    @Override
    public void setActive(boolean active) {
        boolean oldActive = this.active;

        // Deactivation is always accepted; activation only while isEnabled returns true, so a
        // disabled controller stays inactive.
        if (!active) {
            this.active = false;
        } else if (isEnabled()){
            this.active = active;
        }

        // onActiveChanged fires only on a real transition; repeating the current value does
        // nothing.
        if (oldActive != this.active) {
            onActiveChanged(this.active);
        }
    }

    protected void onActiveChanged(boolean active) {
        // Activating positions the handles at once; deactivating drops a queued refresh but leaves
        // a queued scroll.
        if (active)
            scrollTick();
        else
            cancelRefresh();
    }

    // 触点靠近屏幕边缘时自动滚动
    protected void autoScroll(float x, float y) {
        // Only paged mode auto-scrolls, and only while the touch is over the page that holds the
        // current selection.
        if (!DeviceCapabilities.getInstance().isPagedMode()) return;
        PageCache cache = renderView.getReadMgrExpand().getPageLayout().findPageAt(x, y);
        if (cache == null)
            return;
        if (renderView.getSelection().getPageIndex() != cache.pageIndex)
            return;
        // The edge test uses the whole screen, not the page bounds. Example: with handleSize 76,
        // handleMargin 16 and a 1920 px tall screen, y = 1850 gives 1926 > 1920, so dy = 16 and
        // scrollWithFling receives (0, -16).
        RectF curPageView = new RectF(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        int dy = 0, dx = 0;
        if (y + handleSize > curPageView.bottom) {
            dy = handleMargin;
        } else if (y - handleSize < curPageView.top) {
            dy = -handleMargin;
        }
        // Horizontal and vertical edges are tested separately, so a touch near a corner scrolls on
        // both axes.
        if (x + handleSize > curPageView.right) {
            dx = handleMargin;
        } else if (x - handleSize < curPageView.left) {
            dx = -handleMargin;
        }
        if (dx != 0 || dy != 0) {
            renderView.getScrollMgr().scrollWithFling(-dx, -dy, false);
        }
    }

    /**
     * Hit-tests through the current page of PageLogic: when drawPageRect reports a hit and fills
     * outRect, the point is mapped to page coordinates with pageOffset and packed with the page
     * and rect. Returns null with no current page or no hit.
     */
    private PictureMenu.PictureParams findCurveAt(float x, float y, RectF outRect) {
        PageLayoutInfo pageLayoutInfo = ((PageLogic) renderView.getBaseLogic()).getCurrentPage();
        if (pageLayoutInfo == null) {
            return null;
        }

        if (
                ((PageLogic) renderView.getBaseLogic()).drawPageRect(x, y, outRect)
        ) {
            float[] screenPageXY = ((PageLogic) renderView.getBaseLogic()).pageOffset
                    (pageLayoutInfo, x, y);
            return new PictureMenu.PictureParams(pageLayoutInfo, screenPageXY, outRect);
        }
        return null;
    }

    /**
     * While a refresh is pending this does nothing, so the first delay stands and later calls do
     * not push it back.
     */
    protected final void postRefresh(int delayMillis) {
        if (!refreshPending) {
            TaskExecutor.getInstance().postDelayed(refreshTask, delayMillis);
            refreshPending = true;
        }
    }

    /**
     * Chooses the hit-test by mode, checked in the order paged, reflow, scroll; any other mode, or
     * no hit, gives null. outRect receives the bounds of the hit target.
     */
    protected PictureMenu.PictureParams findTouchTarget(float x, float y) {
        final RectF outRect = new RectF();
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            return findPageItemAt(x, y, outRect);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            return findCurveAt(x, y, outRect);
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            return findReflowAt(x, y, outRect);
        }
        return null;
    }

    /**
     * Finds the page under the point first, then asks the page layout whether a target rect
     * contains it; page coordinates are computed only after a hit.
     */
    private PictureMenu.PictureParams findPageItemAt(float x, float y, final RectF out) {
        PageItem item = renderView.getReadMgrExpand().getPageLayout().findPageAt(x, y);
        if (item == null) {
            return null;
        }
        if (renderView.getReadMgrExpand().getPageLayout().hitTestRect(x, y, out)) {
            float[] screenPageXY = renderView.getReadMgrExpand().getPageLayout().toPageCoords
                    (item, x, y);
            return new PictureMenu.PictureParams(item, screenPageXY, out);
        }
        return null;
    }

    /**
     * Walks the pages on the current reflow screen from its start page to its end page inclusive
     * and returns the first one whose getImage reports a hit; the returned coordinates are the
     * unchanged screen x and y.
     */
    private PictureMenu.PictureParams findReflowAt(float x, float y, RectF outRect) {
        cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic reflowPageItem = OverlayManager.getInstance().getOverlay().getRenderView()
                .getReadMgrExpand().getLayout().getSession().getReflow();
        int zoomDir = reflowPageItem.getPageIndex();
        cn.norvavio.moffice.pdf.core.reflow.ScreenIndex screenIndex = reflowPageItem.copyCurrent();
        int pageIndex = screenIndex.getStartPage();
        int endIndex = screenIndex.getEndPage();
        // A screen with no sub-pages has nothing to hit.
        if (screenIndex.getSubPageCount() == 0) {
            return null;
        }
        cn.norvavio.moffice.pdf.core.reflow.PDFPageReflower pageReflower = reflowPageItem.getEngine();
        // A negative value from getPageIndex switches to reverse layout, where each sub-page's
        // indent is applied to y instead of x.
        boolean reverse = zoomDir < 0;
        for (int i = pageIndex; i <= endIndex; ++i) {
            try {
                int offset = i - pageIndex;
                float pageOffset = screenIndex.getSubPage(offset).indent;
                float xOffset = reverse ? 0.0F : pageOffset;
                float yOffset = reverse ? pageOffset : 0.0F;
                PDFPageReflow reflow = pageReflower.getOrOpenPage(i, xOffset,
                        yOffset, reverse);
                // Only the first page on screen can start part-way through, so only it uses the
                // screen's start offset, and only when it has more than one sub-page.
                int startOffset = 0;
                if (reflow.getSubPageCount() > 1 && i == pageIndex) {
                    startOffset = screenIndex.getStartOffset();
                }
                if (reflow.getImage(startOffset, x, y, outRect)) {
                    float[] screenPageXY = new float[]{x, y};
                    return new PictureMenu.PictureParams(reflow, screenPageXY, outRect);
                }
            } catch (cn.norvavio.moffice.pdf.core.reflow.PDFReflowException e) {
                // A page that fails to open is logged and skipped, and the loop moves on to the
                // next page.
                Logger.error("Controller", "error, getReflowModeParams ", e);
            }
        }
        return null;
    }

    /**
     * Returns the first text position at the screen point, or null when no page or position is
     * found.
     */
    protected TextPosition findTextPosition(float x, float y, boolean inPageView) {
        // Paged mode maps the point into the page under it, then queries the TextSelectionLayer
        // helper with page coordinates.
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            PageItem cache = renderView.getReadMgrExpand().getPageLayout().findPageAt(x, y);
            if (cache == null)
                return null;
            int pageIndex = cache.pageIndex;
            float[] screenPageXY = renderView.getReadMgrExpand().getPageLayout().toPageCoords
                    (cache, x, y);
            float pageX = screenPageXY[0];
            float pageY = screenPageXY[1];
            TextPosition[] result = ((TextSelectionLayer) renderView.getSelection()).createSelectionHelper()
                    .getPositionsAtPoint(pageIndex, pageX, pageY, inPageView, false);
            // Only the first of the returned positions is used.
            return (result == null) ? null : result[0];
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            // Scroll mode hit-tests the reflow selector with screen coordinates directly.
            TextPosition[] result = ((ReflowSelectionLayer) renderView.getSelection()).getReflowSelector()
                    .hitTest(x, y, inPageView, false);
            return (result == null) ? null : result[0];
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            // Reflow mode maps the point into the current page of PageLogic rather than a page
            // found by hit-testing.
            PageCoordinateMapper pageLogic = (PageLogic) renderView.getBaseLogic();
            PageLayoutInfo pageLayoutInfo = pageLogic.getCurrentPage();
            Preconditions.checkNotNull(pageLayoutInfo);
            if (pageLayoutInfo == null) return null;

            float screenPageXY[] = pageLogic.pageOffset(pageLayoutInfo, x, y);
            float pageX = screenPageXY[0];
            float pageY = screenPageXY[1];

            int pageIndex = pageLayoutInfo.pageIndex;
            TextPosition[] result = ((SelectionHighlighter) renderView.getSelection()).createSelectionHelper().getPositionsAtPoint(pageIndex, pageX, pageY, inPageView, false);
            return (result == null) ? null : result[0];
        }

        return null;
    }

}
