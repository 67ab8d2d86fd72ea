/*
 * Turns raw MotionEvents into drag, fling and scale callbacks for a GestureCallback. Each event
 * goes first to a ScaleGestureDetector and then through handleTouch. handleTouch follows one
 * active pointer, starts a drag only once movement passes the touch slop, and measures velocity on
 * release to decide on a fling.
 */
package com.tordania.pdfview.picture.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.tordania.pdfview.share.ui.widgets.view.gesture.GestureCallback;
import com.tordania.pdfview.share.ui.widgets.view.gesture.PointerIndexHelper;

class TouchGestureHandler {
    //缩放检测类
    private final ScaleGestureDetector scaleDetector;

    /**
     * Taken from ViewConfiguration and scaled to the screen density. It is the minimum travel
     * before a move counts as a drag.
     */
    private final float touchSlop;

    /**
     * Release speed in pixels per second below which no fling is reported.
     */
    private final float minFlingVelocity;

    GestureCallback listener;

    private float lastX;

    private float lastY;

    private boolean dragging;

    /**
     * -1 means no pointer is being tracked. The index is recomputed after each event because a
     * pointer's index can change while its id stays fixed.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;
    private VelocityTracker velocityTracker;

    TouchGestureHandler(Context context, GestureCallback GestureCallback) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        touchSlop = (float) configuration.getScaledTouchSlop();
        this.listener = GestureCallback;
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * findPointerIndex returns -1 when the tracked pointer is missing, which makes getX(index)
     * throw, so the first pointer's position is used instead.
     */
    private float getActivePointerX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    private float getActivePointerY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    private boolean handleTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always tracks the first pointer and gets a fresh VelocityTracker.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                lastX = getActivePointerX(event);
                lastY = getActivePointerY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActivePointerX(event);
                final float y = getActivePointerY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                if (!dragging) {
                    // With a slop of 8, a move of (5, 6) gives about 7.8 and is not yet a drag,
                    // while (6, 6) gives about 8.5 and starts one. lastX and lastY stay at the
                    // down position until then, so the first drag delta covers the whole distance
                    // moved.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (dragging && velocityTracker != null) {
                    lastX = getActivePointerX(event);
                    lastY = getActivePointerY(event);
                    velocityTracker.addMovement(event);
                    // 1000 makes the computed velocity come out in pixels per second, which
                    // matches minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                    if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                        // The velocities are negated before the callback, and a fling requires at
                        // least one axis to reach the minimum speed.
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = PointerIndexHelper.getPointerIndex(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // If the lifted pointer was the tracked one, tracking moves to the other of
                    // the first two pointers. The last position is reset so the next delta starts
                    // from that finger instead of jumping.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // With no active pointer, this looks up pointer id 0.
        activePointerIndex = event.findPointerIndex(activePointerId == -1 ? 0 : activePointerId);
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The scale detector sees every event before the drag logic, so isScaleInProgress is
            // already up to date when onDrag runs.
            scaleDetector.onTouchEvent(event);
            return handleTouch(event);
        } catch (IllegalArgumentException e) {
        }
        // An IllegalArgumentException from either step is swallowed and the event is still
        // reported as handled.
        return true;
    }


    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }
}
