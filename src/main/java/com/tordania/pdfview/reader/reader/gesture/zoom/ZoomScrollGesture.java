package com.tordania.pdfview.reader.reader.gesture.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.gesture.PageGestureBase;
import com.tordania.pdfview.reader.reader.gesture.ZoomController;
import com.tordania.pdfview.reader.reader.gesture.animation.AnimationScheduler;
import com.tordania.pdfview.reader.reader.gesture.animation.FlingAnimation;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageScrollController;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageItem;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.reader.pagelayout.ViewListener;
import com.tordania.pdfview.reader.util.RectUtils;

import java.util.ListIterator;

/**
 * Handles fling, scroll and zoom for the page view. Every move passes zoomHandler's limits before
 * baseLogic moves, and displaced content is animated back with FlingAnimation.
 */
public class ZoomScrollGesture extends PageGestureBase {
    /**
     * The view this scroll gesture is attached
     */
    private PageNavigator baseLogic;
    private boolean allowFling = true;
    private ViewListener viewListener = new ViewListenerAdapter(this);
    private boolean pendingFling = false;
    boolean resetting = false;
    private Runnable resetTask = new ResetFlagTask(this);
    private Matrix matrix = new Matrix();
    private RectF tempRect = new RectF();

    ZoomController zoomHandler;

    public ZoomScrollGesture(PDFRenderView view) {
        super(view);
        flingEnabled = true;
        // renderView must return a PageNavigator, or this cast throws.
        baseLogic = (PageNavigator)renderView.getBaseLogic();
        baseLogic.addListener(viewListener);
        zoomHandler = new GestureCallbackImpl(renderView, baseLogic);
    }

    /**
     * Try to adjust the focus point of a scale so the content stays in place.
     *
     * @param oldZoom The scale factor to apply
     * @param centerX    The zoom center for x
     * @param centerY    The zoom center for y
     * @return {@code float [] } Contains only 2 elements, the adjusted zoom center x and y.
     */
    private float[] computeScrollAdjust(float oldZoom, float centerX, float centerY) {
        // The content rect is mapped through the scale about the given center to see where it
        // would land.
        RectF oldRect = baseLogic.getVisibleBounds();
        matrix.reset();
        matrix.setScale(oldZoom, oldZoom, centerX, centerY);
        matrix.mapRect(tempRect, oldRect);
        RectF base = baseLogic.getViewRect();
        // Adjust the center for scale
        if(tempRect.left < base.left && tempRect.right > base.right) {
            // Covers all over the base, keep it
        } else {
            // Scaled content no wider than the visible area is zoomed about the visible center, so
            // it stays centred.
            if(tempRect.width() <= base.width()) {
                centerX = base.centerX();
            } else {
                // When zooming out content wider than the view, the center is pinned to the
                // visible left edge if the content starts at or right of it, and to the right edge
                // otherwise.
                if(oldZoom < 1) {
                    centerX = oldRect.left >= base.left ? base.left : base.right;
                }
            }
        }
        if(tempRect.top < base.top && tempRect.bottom > base.bottom) {
            // Covers all over the base, keep it
        } else {
            if(tempRect.height() <= base.height()) {
                centerY = base.centerY();
            } else {
                if(oldZoom < 1) {
                    centerY = oldRect.top >= base.top ? base.top : base.bottom;
                }
            }
        }
        return new float[] { centerX, centerY };
    }

    /**
     * Returns the new offset; the reader mode is queried but does not change it
     */
    private float adjustOffset(float oldOffset, float newOffset) {
        if(DeviceCapabilities.getInstance().getMode() != 1) {
        }
        return newOffset;
    }

    @Override
    public void dispose() {
        resetting = false;
        pendingFling = false;
        super.dispose();
        // baseLogic is still needed here, so the listener is removed before the reference is
        // cleared.
        baseLogic.removeListener(viewListener);
        baseLogic = null;
        zoomHandler = null;
    }

    @Override
    public void scheduleFling() {
        //Don't do anything if it is flinging
        if(scroller != null && !scroller.isDone()) {
            return;
        }
        // A bounce of at least 1 pixel is animated back, with at most one FlingAnimation running.
        // Otherwise the view settles.
        if(!canFling() && Math.abs(baseLogic.getVerticalCorrection()) >= 1) {
            AnimationScheduler animations = AnimationScheduler.getInstance();
            if(!animations.hasFlingAnimation()) {
                animations.enqueue(new FlingAnimation(baseLogic));
            }
        } else {
            baseLogic.keepInBounds();
        }
    }

    @Override
    public float getZoom() {
        return baseLogic.getMatrixValues()[0];
    }

    @Override
    protected void onSettle() {
        // The bounce-back is scheduled before the base onSettle calls onFinish.
        scheduleFling();
        super.onSettle();
    }

    @Override
    protected void onStop() {
        // super.onStop resets the fling state first. Then the view is marked idle.
        super.onStop();
        baseLogic.setIdle(true);
        // Animate the content back when it is displaced
        if(Math.abs(baseLogic.getVerticalCorrection()) >= 1) {
            AnimationScheduler animations = AnimationScheduler.getInstance();
            if(!animations.hasFlingAnimation()) {
                animations.enqueue(new FlingAnimation(baseLogic));
            }
        }
    }

    @Override
    protected void onBegin() {
        baseLogic.setIdle(false);
    }

    public PageItem findPageInView() {
        // Returns the first page in list order whose bounds are visible, or null when none is.
        ListIterator<PageItem> iterator = baseLogic.getPages().listIterator();
        while(iterator.hasNext()) {
            PageItem page = iterator.next();
        	if(baseLogic.isRectVisible(page.bounds)) {
                return page;
            }
        }
        return null;
    }

    public float getScale() {
        return baseLogic.getZoom();
    }

    /** The zoom at which the page in view is as wide as the view; 0 with no page in view. */
    public float getFitWidthZoom() {
        PageItem page = findPageInView();
        if (page == null || page.originalWidth <= 0) {
            return 0.0F;
        }
        return baseLogic.getViewRect().width() / page.originalWidth;
    }

    public boolean hasFitWidthZoom() {
        return getFitWidthZoom() > 0;
    }

    public boolean isPageFullWidth() {
    	PageItem page = findPageInView();
        // A width within 1 pixel of the visible width counts as full width.
        return page != null && Math.abs(page.bounds.width() - baseLogic.getViewRect().width()) < 1;
    }

    /*
     * Called when the hosted rect has been updated, zooms by the size ratio
     * around the matching focus point.
     */
    @Override
    protected void onRectChanged(RectF oldValue, RectF newValue) {
        RectF base = baseLogic.getViewRect();
        RectF bounds = baseLogic.getVisibleBounds();
        float ratio = newValue.width() / oldValue.width();
        // This is the fixed point of scaling by ratio, which maps bounds.left onto base.left. For
        // example, ratio 2, base.left 0 and bounds.left 100 give 200, and 100 maps to
        // 200+2(100-200)=0.
        float zoom = (base.left - bounds.left * ratio) / (1 - ratio);
        float zoomY = (base.top - bounds.top * ratio) / (1 - ratio);

        zoom(ratio, zoom, zoomY);
        scheduleFling();
    }

    @Override
    protected boolean canScroll(int dx, int dy) {
        // True when, after dy, the content top would sit at least 20% of the visible height below
        // the visible top. For example, for visible 0..1000 that is a top at 200 or more, and
        // computeScroll then cancels the fling.
        RectF bounds = baseLogic.getVisibleBounds();
        RectF base = baseLogic.getViewRect();
        // Whether the top would move past 20% of the visible height
        return bounds.top + dy >= base.top + base.height() * 0.2f;
    }

    @Override
    public boolean scrollWithFling(float dx, float dy, boolean triggerFling) {
        return scrollBy(dx, dy, triggerFling, DeviceCapabilities.getInstance().isSingleLayout());
    }

    /**
     * Scroll base with dx and dy
     *
     * @param dx The dx to scroll
     * @param dy The dy to scroll
     * @return {@code true} if scroll successes, {@code false} otherwise
     */
    public boolean scrollBy(float dx, float dy, boolean triggerFling, boolean hasNextLayer) {
        // The direction comes from the requested dy before limiting: positive dy moves toward the
        // first page and negative dy toward the last.
        boolean dxMax = dy > 0;
        boolean dxMin = dy < 0;
        float[] inner = zoomHandler.limitScroll(dx, dy, triggerFling);
        dx = inner[0];
        dy = clampVertical(inner[1]);
        // Moves under 0.01 on both axes are not applied and return false.
        boolean success = Math.abs(dx - 0.0) >= 0.01f || Math.abs(dy - 0.0) >= 0.01f;
        boolean notify = checkEdgeReached(dx, dy, triggerFling, dxMax, dxMin);
        if(success) {
            zoomHandler.beforeScroll();
            baseLogic.pan(dx, dy);
            zoomHandler.afterScroll();
        }
        if(notify) {
            if(dxMax) {
                notifyEdge(true);
            } else if(dxMin) {
                notifyEdge(false);
            }
        }
        return success;
    }

    /**
     * Positive dy passes unchanged. Negative dy is capped at the bottom of the last page. For
     * example, a visible bottom of 900, a last page bottom of 1000 and dy -300 give -100, and a
     * visible bottom already at or past 1000 gives 0.
     */
    private float clampVertical(float dy) {
        if(dy >= 0 ) {
            return dy;
        }
        int top = (int)baseLogic.getViewRect().bottom;
        int last = (int)baseLogic.getPages().getLast().bounds.bottom;
        if(top >= last) {
            return 0;
        }
        if(top - dy <= last) {
            return dy;
        }
        return top - last;
    }

    /**
     * Toward the first page, an edge is reported only when the first page has type 1. Toward the
     * last page, the last page's type must equal the page count, and pendingFling is set. With
     * triggerFling, an edge also counts when the page edge would reach the visible edge. With dy
     * 0, pendingFling may be set but nothing is reported.
     */
    private boolean checkEdgeReached(float dx, float dy, boolean triggerFling, boolean dxMax, boolean dxMin) {
        boolean notify = false;
        if(dxMax) {
            PageItem first = baseLogic.getPages().getFirst();
            if(first.pageIndex == 1) {
            	boolean edged = RectUtils.almostEqual(dy, 0);
            	notify = true;
            	if(triggerFling ? !(edged | first.bounds.top + dy >= baseLogic.getViewRect().top) : !edged) {
                    notify = false;
				}
			}
            // Moving toward the first page always clears pendingFling.
            pendingFling = false;
        } else if(dxMin) {
            PageItem last = baseLogic.getPages().getLast();
            if(last.pageIndex == DocumentManager.getInstance().getPageCount()) {
            	boolean edged = RectUtils.almostEqual(dy, 0);
                int loadedPage = ((PageScrollController)renderView.getReadMgr()).getLastPage();
                // Landing exactly on the bottom of the last page counts as the edge
                if(dy < 0 && loadedPage == DocumentManager.getInstance().getPageCount()
                        && (int)(last.bounds.bottom + dy) == (int)baseLogic.getViewRect().bottom) {
                    edged = true;
                }
                if(triggerFling ? (edged | last.bounds.bottom + dy <= baseLogic.getViewRect().bottom) : edged) {
                    if(!pendingFling) {
                        pendingFling = true;
                    }
                    notify = true;
                }
            }
        } else {
            PageItem last = baseLogic.getPages().getLast();
            if(last.pageIndex == DocumentManager.getInstance().getPageCount()
                    ) {
                boolean edged = RectUtils.almostEqual(dy, 0);
                int loadedPage = ((PageScrollController)renderView.getReadMgr()).getLastPage();
                if(dy < 0 && loadedPage == DocumentManager.getInstance().getPageCount()
                        && (int)(last.bounds.bottom + dy) == (int)baseLogic.getViewRect().bottom) {
                    edged = true;
                }
                if(triggerFling ? (edged | last.bounds.bottom + dy <= baseLogic.getViewRect().bottom) : edged) {
                    if(!pendingFling) {
                        pendingFling = true;
                    }
                }
            }
        }
        return notify;
    }

    /**
     * Scale the baseLogic
     *
     * @param dx The scale factor
     * @param dy The focus x(on screen) for the scale action
     * @param zoom The focus y(on screen) for the scale action
     * @return {@code true} if the scale changed, {@code false} otherwise
     */
    @Override
    public boolean zoom(float dx, float dy, float zoom) {
        return zoomAt(dx, dy, zoom, DeviceCapabilities.getInstance().isSingleLayout());
    }

    /**
     * Scale the baseLogic
     *
     * @param dx The scale factor
     * @param dy The focus x(on screen) for the scale action
     * @param zoom The focus y(on screen) for the scale action
     * @return {@code true} if the scale changed, {@code false} otherwise
     */
    public boolean zoomAt(float dx, float dy, float zoom, boolean hasSecond) {
        float rx = zoomHandler.limitZoom(dx);
        // A limited factor within almostEqual of 1 is treated as no zoom, and nothing moves.
        boolean success = !RectUtils.almostEqual(1, rx);
        if(success) {
            zoomHandler.beforeZoom();
            float[] adjusts = computeScrollAdjust(rx, dy, zoom);
            baseLogic.zoomAround(rx, adjusts[0], adjusts[1]);
            zoomHandler.afterZoom();
        }
        return success;
    }

    /**
     * Scroll by 80% of the visible height
     *
     * @param forward Whether the action goes forward or backward
     * @return {@code true} if we try to flip, {@code false} otherwise.
     */
    @Override
    public boolean turnPage(boolean forward) {
        boolean success = false;
        // No page is flipped while a fling is flagged.
        if(isFlinging()) {
            return false;
        }
        // For example, a visible height of 1000 gives -800, or 800 backward. The limited distance
        // goes to fling as y and is scrolled over 500 ms.
        float dx = baseLogic.getViewRect().height() * 0.8f;
        dx = forward ? -dx : dx;
        float[] adjusted = zoomHandler.limitScroll(0.0F, dx, false);
        success = adjusted[1] != 0;
        if(success) {
            float veloX;
            if(forward) {
                veloX = adjusted[1];
                fling(0.0F,veloX);
            } else {
                veloX = adjustOffset(dx, adjusted[1]);
                fling(0.0F,veloX);
            }
        }
        return success;
    }

    // NOTE: veloX here is actually the distance to scroll
    @Override
    public boolean startFling(float veloX, float veloY, int total, boolean allowNext, boolean forward) {
        // The y distance is limited again here, so every fling path scrolls at most what
        // zoomHandler allows.
        float[] adjusted = zoomHandler.limitScroll(0.0F, veloY, false);
        float adjusted0 = adjustOffset(veloY, adjusted[1]);
        return super.startFling(veloX, adjusted0, total, allowNext, forward);
    }

    private void notifyEdge(boolean edged) {
    }

    private boolean canFling() {
    	return false;
    }
}
