/*
 * Turns raw touch events on the render view into scroll, fling and zoom calls on a
 * PageRenderCallback. Each event goes first to the view's attached GestureReceiver, then to a
 * ScaleGestureDetector, and then to a GestureDetector unless a pinch is under way. The scrolling
 * and scaling flags carry state across events, so that a finished drag or pinch ends with a single
 * onScrollEnd. setRender must be called before any touch takes effect, and after dispose the
 * listener turns events away.
 */
package com.tordania.pdfview.reader.input.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.renderattached.GestureReceiver;
import com.tordania.pdfview.reader.ui.gesture.GestureHandler;

/**
 * The render view's touch handling shared by the modes: drags scroll, flings fling and pinches
 * zoom through the mode's scroll manager, and the attached view hears of each move. Subclasses add
 * what taps and double taps do.
 */
public class BaseGestureListener extends GestureDetector.SimpleOnGestureListener
        implements GestureHandler, ScaleGestureDetector.OnScaleGestureListener {
    protected PDFRenderView renderLogic;
    protected PageRenderCallback renderCallback;
    protected boolean zoomedIn;
    protected boolean scrollForward;
    protected int touchSlop;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * scrolling is set by drags and cleared by flings, long presses and the end of a gesture.
     * scaling is true between onScaleBegin and onScaleEnd.
     */
    private boolean scrolling;
    private boolean scaling;

    /**
     * view must be non-null because its context is read here. This listener serves both detectors,
     * so taps and double taps arrive here as well.
     */
    public BaseGestureListener(PDFRenderView view) {
        renderLogic = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(view.getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
    }

    @Override
    public void setRender(PageRenderCallback render) {
        setRenderCallback(render);
    }

    public void setRenderCallback(PageRenderCallback callback) {
        renderCallback = callback;
    }

    /**
     * GestureHandler's entry point. Subclasses can override onTouchEvent or handleTouchEvent to
     * intercept touches at either layer.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    /**
     * Returns false before setRender and after dispose; otherwise it always returns true,
     * consuming the event.
     */
    public boolean handleTouchEvent(MotionEvent e) {
        if (renderLogic == null || renderCallback == null) {
            return false;
        }
        GestureReceiver receiver = renderLogic.getAttachedView();
        if (receiver != null) {
            receiver.onTouch(e);
        }
        // The scale detector always sees the event, so it can notice a second finger. While a
        // pinch runs, the gesture detector is skipped so the pinch does not also drag or fling.
        scaleDetector.onTouchEvent(e);
        if (!scaling) {
            gestureDetector.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        // This check runs after the gesture detector. On the lifting ACTION_UP, onFling has
        // already cleared scrolling, so a fling does not also report onScrollEnd.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrolling && renderCallback != null) {
                renderCallback.onScrollEnd();
            }
            scrolling = false;
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching down stops a running fling, so a finger can catch moving content.
        if (renderCallback != null && renderCallback.isFlinging()) {
            renderCallback.stopAnimation();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return handleScroll(e1, e2, distanceX, distanceY, true);
    }

    /**
     * distanceX and distanceY are the finger's travel since the last call, as GestureDetector
     * gives them; the content moves the other way. emit tells the attached view.
     */
    protected boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, boolean emit) {
        // GestureDetector reports the last position minus the current one. Negating turns it into
        // finger travel: a finger moving right 10 px gives distanceX -10, so the callback gets
        // +10. The receiver gets the raw values.
        scrolling = true;
        boolean moved = renderCallback.scrollWithFling(-distanceX, -distanceY, true);
        GestureReceiver receiver = renderLogic.getAttachedView();
        if (emit && receiver != null) {
            receiver.onScroll(distanceX, distanceY);
        }
        return moved;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling takes over from the drag, so the coming UP must not report a scroll end.
        scrolling = false;
        renderCallback.onFling(velocityX, velocityY);
        GestureReceiver receiver = renderLogic.getAttachedView();
        if (receiver != null) {
            receiver.onFling(velocityX, velocityY);
        }
        return true;
    }

    /** A tap on an annotation opens it in the annotation view, with its menu. */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView annotations =
                com.tordania.pdfview.reader.overlay.OverlayManager.getInstance().getOverlay().getAnnotationView();
        return annotations != null && annotations.onAnnotationTouch(e);
    }

    /** A long press starts a text selection through the selection controllers. */
    @Override
    public void onLongPress(MotionEvent e) {
        com.tordania.pdfview.reader.reader.view.GestureHandler controllers = renderLogic.getControllerViews();
        // When the selection controllers take the press, the drag flag is dropped so that lifting
        // the finger does not end a scroll.
        if (controllers != null && controllers.onTouchDown(e)) {
            scrolling = false;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Consuming every event of a double tap leaves it to subclasses to act on onDoubleTap.
        return true;
    }

    /** A wheel or touch-pad scroll; moves the content like a drag. */
    public boolean onScrollEvent(ScrollEvent scrollEvent) {
        // Wheel distances go to the callback as they are, unlike drag distances, which are
        // negated.
        return renderCallback.scrollWithFling(scrollEvent.distanceX, scrollEvent.distanceY, false);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Setting this stops the gesture detector from receiving events, and any running fling is
        // cancelled so it does not fight the zoom.
        scaling = true;
        renderCallback.cancelFling();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        boolean zoomed = renderCallback.zoom(factor, detector.getFocusX(), detector.getFocusY());
        // Records the direction of the latest step only: a factor of 1.05 sets it to true, 0.95 to
        // false.
        zoomedIn = factor > 1;
        GestureReceiver receiver = renderLogic.getAttachedView();
        if (receiver != null) {
            receiver.onZoom(factor, detector.getFocusX(), detector.getFocusY());
        }
        return zoomed;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Clearing scaling lets drags reach the gesture detector again. The pinch ends with the
        // same onScrollEnd a drag gets.
        scaling = false;
        renderCallback.onScrollEnd();
    }

    @Override
    public void setScrollForward(boolean forward) {
        scrollForward = forward;
    }

    @Override
    public void setZoomedIn(boolean zoomedIn) {
        this.zoomedIn = zoomedIn;
    }

    @Override
    public void dispose() {
        // With renderCallback and renderLogic set to null, handleTouchEvent returns false from now
        // on.
        renderCallback = null;
        renderLogic = null;
        gestureDetector = null;
        scaleDetector = null;
    }
}
