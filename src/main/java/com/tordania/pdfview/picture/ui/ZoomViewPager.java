/*
 * ScanViewPager that can switch touch paging off and adds a rubber-band drag at the ends. On the
 * first or last of several pages, an outward drag moves the pager by half the finger travel and
 * consumes the event instead of passing it to the base class. The first move of a gesture decides
 * whether it is such an edge drag, and edgeDetermined and edgeDragging hold that choice until up
 * or cancel. Exceptions from the base touch handling are caught and reported as not handled.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tordania.pdfview.share.DensityUtils;

public class ZoomViewPager extends ScanViewPager {
    private int activePointerId;
    private float lastMotionX = 0;
    private int screenWidth;
    /**
     * Furthest scroll, in pixels either way, that an outward edge drag may still add to; it is set
     * at each touch down.
     */
    private int edgeLimit;
    private boolean scrollable = true;
    private boolean enableSpringBack = true;
    private boolean edgeDetermined = false;
    private boolean edgeDragging = false;

    public ZoomViewPager(Context context) {
        super(context);
        initScreenWidth(context);
    }

    private void initScreenWidth(Context context) {
        screenWidth = DensityUtils.getScreenWidth();
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth(context);
    }

    /**
     * Falls back to the first pointer's x when the tracked pointer is no longer in the event and
     * the indexed lookup throws.
     */
    private float getActiveX(MotionEvent event) {
        float x;
        try {
            int index = event.findPointerIndex(activePointerId);
            x = event.getX(index);
        } catch (Exception e) {
            x = event.getX();
        }
        return x;
    }

    private void onActionDown(MotionEvent event) {
        activePointerId = event.getPointerId(0);
        final int index = event.findPointerIndex(activePointerId);
        lastMotionX = event.getX(index);
        // Half the screen width plus the current scroll distance; for example, a 1080 px screen at
        // scroll 0 allows 540 px.
        edgeLimit = screenWidth / 2 + Math.abs(getScrollX());
    }

    private void endEdgeDrag() {
        // Hands the base class a dragging state only if this gesture was an edge drag, then clears
        // the flags for the next gesture.
        if (edgeDetermined && edgeDragging) {
            setIsBeingDragged(true);
        }
        edgeDetermined = false;
        edgeDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }

        // A child may take the down event so that onTouchEvent never sees it, which is why the
        // starting x and the edge limit are also recorded here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onActionDown(ev);
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // 触摸处理异常时忽略
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }

        // A consumed edge drag skips the base class's paging for this event.
        boolean bound = handleSpringBack(event);
        if (bound) {
            return true;
        }


        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            // 触摸处理异常时忽略
        }

        return false;

    }

    public void setEnableSpringBack(boolean response) {
        enableSpringBack = response;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean handleSpringBack(MotionEvent event) {
        if (!enableSpringBack) {
            return false;
        }

        final PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }

        final int action = event.getActionMasked();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            onActionDown(event);
            break;
        case MotionEvent.ACTION_MOVE:
            float x = getActiveX(event);
            float dx = x - lastMotionX;
            lastMotionX = x;
            // On the first of several pages, only the first move of the gesture decides, and a
            // rightward dx marks an edge drag.
            if (getCurrentItem() == 0 && adapter.getCount() > 1) {
                //首张图片回弹
                if (!edgeDetermined) {
                    edgeDetermined = true;
                    if (dx > 0) {
                        edgeDragging = true;
                    }
                }

                if (edgeDragging) {
                    // Scrolls by minus half of dx; for example, dx = 20 gives scrollBy(-10).
                    // Outward movement stops adding once the scroll passes edgeLimit, moving back
                    // always applies, and the event is consumed either way.
                    if (Math.abs(getScrollX()) <= edgeLimit || dx < 0) {
                        scrollBy((int)(-dx * 0.5), 0);
                        invalidate();
                    }
                    return true;
                }
            }

            // Mirrors the first-page case: a leftward first move on the last page starts the edge
            // drag.
            if (getCurrentItem() == adapter.getCount() - 1 && adapter.getCount() > 1) {
                //尾张图片回弹
                if (!edgeDetermined) {
                    edgeDetermined = true;
                    if (dx < 0) {
                        edgeDragging = true;
                    }
                }

                if (edgeDragging) {
                    if (Math.abs(getScrollX()) <= edgeLimit || dx > 0) {
                        scrollBy((int)(-dx * 0.5), 0);
                        invalidate();
                    }
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            //no break
        case MotionEvent.ACTION_CANCEL:
            endEdgeDrag();
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            break;

        case MotionEvent.ACTION_POINTER_UP:
            final int pointerIndex = event.getActionIndex();
            final int pointerId = event.getPointerId(pointerIndex);
            if (activePointerId == pointerId) {
                // If the lifted pointer was the tracked one, tracking moves to the other of the
                // first two pointers. For example, lifting index 0 switches to index 1 and resets
                // lastMotionX to that pointer's x.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newPointerIndex);
                lastMotionX = event.getX(newPointerIndex);
            }
            break;
        }

        return false;
    }

}
