/*
 * Makes a RecyclerView settle on whole pages. onScrolled sums every scroll delta into
 * totalDx/totalDy. The touch listener copies those totals into lastTotalDx/lastTotalDy on the
 * first event of each gesture, marking where it began. A fling, or the scroll going idle, ends in
 * onFling, which moves at most one page from the start page and runs a 300 ms ValueAnimator from
 * the current total to that page's offset. attachToRecyclerView must run before getCurrentPage or
 * updateOrientation, which read recyclerView without a null check.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class PagingScrollHelper {

    RecyclerView recyclerView = null;
    private MyOnScrollListener scrollListener = new MyOnScrollListener();
    private TouchListener touchListener = new TouchListener();
    private MyOnFlingListener flingListener = new MyOnFlingListener();
    private boolean touchReleased = true;
    /**
     * 该距离表示一直往一个方向滑动的总距离
     */
    int totalDy = 0;
    int totalDx = 0;

    /**
     * Totals saved at the start of the current gesture. They feed getStartPage and the half-page
     * test in onScrollStateChanged.
     */
    int lastTotalDy = 0;
    int lastTotalDx = 0;

    Orientation orientation = Orientation.HORIZONTAL;
    ValueAnimator animator = null;
    PageChangeListener pageChangeListener;

    public PagingScrollHelper() {

    }

    final int getCurrentPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        // Integer division: totalDx 1500 with width 1000 is page 1. The zero-size guard above
        // prevents division by zero.
        int page = (orientation == Orientation.VERTICAL)
                ? totalDy / recyclerView.getHeight()
                : totalDx / recyclerView.getWidth();
        return page;
    }

    private int getStartPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        int page = (orientation == Orientation.VERTICAL)
                ? lastTotalDy / recyclerView.getHeight()
                : lastTotalDx / recyclerView.getWidth();
        return page;
    }

    public void updateOrientation() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Vertical wins when the layout manager allows both directions. NULL turns off
            // snapping in onFling and in the idle handler.
            if (layoutManager.canScrollVertically()) {
                orientation = Orientation.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                orientation = Orientation.HORIZONTAL;
            } else {
                orientation = Orientation.NULL;
            }

            // The old offsets no longer match the new layout, so any running animation stops and
            // all totals restart from 0.
            if (animator != null) {
                animator.cancel();
            }
            lastTotalDx = 0;
            lastTotalDy = 0;
            totalDx = 0;
            totalDy = 0;
        }
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        } else {
            this.recyclerView = recyclerView;
            // Each setter replaces the listener of that kind previously set on this RecyclerView.
            recyclerView.setOnFlingListener(flingListener);
            recyclerView.setOnScrollListener(scrollListener);
            recyclerView.setOnTouchListener(touchListener);
            updateOrientation();
        }
    }

    public int getPageCount() {
        int result = 0;
        if (null != recyclerView && orientation != Orientation.NULL) {

            // With HorizontalPageLayoutManager the horizontal range is pageCount × width against
            // an extent of width, so the result is pageCount.
            if (orientation == Orientation.VERTICAL && recyclerView.computeVerticalScrollExtent() != 0) {
                result = recyclerView.computeVerticalScrollRange() / recyclerView.computeVerticalScrollExtent();
            } else if (recyclerView.computeHorizontalScrollExtent() != 0) {
                result = recyclerView.computeHorizontalScrollRange() / recyclerView.computeHorizontalScrollExtent();
            }

        }
        return result;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    enum Orientation {
        HORIZONTAL, VERTICAL, NULL;
    }

    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        final PagingScrollHelper helper = PagingScrollHelper.this;

        @Override
        public boolean onFling(int velocityX, int velocityY) {

            if (orientation == Orientation.NULL) {
                return false;
            }

            int startValue = 0;
            int endValue = 0;


            // pageCount here holds a page index. It starts at the start page and moves ±1 by the
            // sign of the velocity, whatever its size. With width 1000, lastTotalDx 2000 and
            // velocityX > 0, the target is page 3 and endValue is 3000.
            int pageCount = getStartPage();
            if (orientation == Orientation.VERTICAL) {
                startValue = totalDy;
                if (velocityY < 0) {
                    pageCount--;
                } else if (velocityY > 0) {
                    pageCount++;
                }
                endValue = pageCount * recyclerView.getHeight();
            } else {
                startValue = totalDx;
                if (velocityX < 0) {
                    pageCount--;
                } else if (velocityX > 0) {
                    pageCount++;
                }
                endValue = pageCount * recyclerView.getWidth();
            }
            // Only the lower bound is clamped here.
            if (endValue < 0) {
                endValue = 0;
            }

            // The animator and its two listeners are created on the first fling. Later flings
            // cancel the running animation and reuse it with new bounds, so the listeners are not
            // added twice.
            if (animator == null) {
                animator = new ValueAnimator();
                animator = ValueAnimator.ofInt(startValue, endValue);
                animator.setDuration(300);
                animator.addUpdateListener(new ScrollAnimatorUpdateListener(MyOnFlingListener.this));
                animator.addListener(new ScrollAnimatorEndListener(MyOnFlingListener.this));
            } else {
                animator.cancel();
                animator.setIntValues(startValue, endValue);
            }

            animator.start();

            // Returning true consumes the fling, so RecyclerView does not start its own fling
            // scroll.
            return true;
        }

    }

    public class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The first event after a release snapshots the totals as this gesture's start point.
            if (touchReleased) {
                touchReleased = false;
                lastTotalDy = totalDy;
                lastTotalDx = totalDx;
            }
            // Up or cancel ends the gesture, so the next touch takes a fresh snapshot.
            if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                touchReleased = true;
            }
            // Returns false so RecyclerView still handles the touch itself.
            return false;
        }
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            /**
             * 当不滚动时
             */
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if (orientation == Orientation.NULL) {
                    return;
                }

                int flingVelocityY = 0;
                int flingVelocityX = 0;
                if (orientation == Orientation.VERTICAL) {
                    // Same half-page rule, applied along the height.
                    boolean pageChanged = Math.abs(totalDy - lastTotalDy) > recyclerView.getHeight() / 2;
                    if (pageChanged) {
                        flingVelocityY = (totalDy - lastTotalDy) >= 0 ? 1000 : -1000;
                    }
                } else {
                    // A move of more than half a page from the gesture's start counts as a page
                    // change. With width 1000, a 600 drag gives velocity +1000 and the next page.
                    // A 400 drag leaves velocity 0, so onFling animates back to the start page.
                    boolean pageChanged = Math.abs(totalDx - lastTotalDx) > recyclerView.getWidth() / 2;
                    if (pageChanged) {
                        flingVelocityX = (totalDx - lastTotalDx) >= 0 ? 1000 : -1000;
                    }
                }

                flingListener.onFling(flingVelocityX, flingVelocityY);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Also counts the scrolling driven by the snap animation, so the totals follow the
            // real position.
            totalDy += dy;
            totalDx += dx;
        }
    }

    public interface PageChangeListener {
        void onPageChanged(int pager);
    }
}
