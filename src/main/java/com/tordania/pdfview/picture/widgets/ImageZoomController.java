/*
 * Keeps two matrices for an ImageView. A base matrix fits the drawable centered inside the padding
 * and is rebuilt by update on a new drawable or a layout change. A zoom matrix is changed by
 * gestures, zoomTo and the zoom and fling runnables. Every change ends in updateMatrix:
 * checkBounds shifts the zoom matrix so the image is centered when it is smaller than the view and
 * shows no gap at an edge when it is larger, records the touched horizontal edges in scrollEdge,
 * and then the view draws the fit followed by the zoom. onTouch passes each event both to the
 * pinch and drag handler and to a GestureDetector.
 */
package com.tordania.pdfview.picture.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.tordania.pdfview.share.ui.widgets.view.gesture.GestureCallback;
import com.tordania.pdfview.share.ui.widgets.view.photo.OutsidePhotoTapListener;

/**
 * Pinch, drag, fling and double-tap zoom for an ImageView (the PhotoView's attacher). The image is
 * fitted to the view by a base matrix; gestures edit the zoom matrix on top of it. The gesture
 * halves live in TouchGestureHandler, PhotoDragListener, PhotoFlingListener and PhotoTapListener.
 */
public class ImageZoomController implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** A fling is passed on only while the scale is at most this... */
    static final float MAX_SCALE_FOR_FLING = 1.0f;
    /** ...and while each event has at most this many pointers. */
    static final float MAX_FLING_VELOCITY = 1;

    public interface OnImageTapListener {
        /** point is the tap as a fraction of the image, or null off the image. */
        void onImageTap(PointF point);
    }

    final ImageView view;
    final TouchGestureHandler gestureHandler;
    private final GestureDetector gestureDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * The zoom matrix, applied after baseMatrix in view coordinates. Changes to it show only after
     * updateMatrix.
     */
    final Matrix matrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    final Point focusPoint = new Point();

    /**
     * zoomTo clamps to these bounds, expressed as factors of the fitted size: 1 is the fitted
     * image and 3 is three times it.
     */
    float minScale = 1.0f;
    float midScale = 1.75f;
    float maxScale = 3.0f;
    boolean interceptEnabled = true;
    boolean locked = false;
    /** 0: the image touches the left edge, 1: the right, 2: both, -1: neither. */
    int scrollEdge = 2;
    /**
     * The fling in progress. onTouch cancels it and drops it on each ACTION_DOWN, so a new touch
     * stops the image.
     */
    FlingRunnable flingRunnable;

    GestureCallback dragListener;
    GestureCallback scaleListener;
    GestureDetector.OnGestureListener flingListener;
    View.OnLongClickListener longClickListener;
    View.OnClickListener clickListener;
    OnViewTapListener doubleTapListener;
    OnViewTapListener singleTapListener;
    OnViewTapListener tapFractionListener;
    OnImageTapListener tapListener;
    OutsidePhotoTapListener outsideTapListener;

    /**
     * Takes the view's touch listener and watches layout changes. Each helper gets this controller
     * so it can act on the shared matrix and callbacks.
     */
    public ImageZoomController(ImageView imageView) {
        view = imageView;
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        Context context = imageView.getContext();
        gestureHandler = new TouchGestureHandler(context, new PhotoDragListener(this));
        gestureDetector = new GestureDetector(context, new PhotoFlingListener(this));
        gestureDetector.setOnDoubleTapListener(new PhotoTapListener(this));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Scale of the zoom matrix alone, computed as the length of its first column so that rotation
     * does not change it. It excludes the fit, so 1 means the fitted size; after setScale(2, 2, x,
     * y) it returns 2.
     */
    public float getScale() {
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Content width inside the padding. For example, 1080 wide with 16 padding on each side gives
     * 1048; it is 0 or less before layout.
     */
    int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** The drawn image in view coordinates, or null without a drawable. */
    RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null) {
            return null;
        }
        // Starts from the drawable's own size so mapRect gives where the fit and zoom place it.
        // The result is the shared displayRect field, which the next call overwrites.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /** The tap as a fraction of the image's width and height, or null off the image. */
    PointF getImagePoint(MotionEvent e) {
        RectF rect = getDisplayRect();
        if (rect == null || !rect.contains(e.getX(), e.getY())) {
            return null;
        }
        // For example, a tap at x 300 on an image spanning 100 to 500 gives an x fraction of 0.5.
        return new PointF((e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
    }

    private Matrix getDrawMatrix() {
        // Rebuilt on every call; postConcat applies the zoom after the fit.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(matrix);
        return drawMatrix;
    }

    /** Keeps the image inside the view, then shows the new matrix. */
    void updateMatrix() {
        // When there is no drawable, checkBounds returns false and the view's matrix is left
        // unchanged.
        if (checkBounds()) {
            view.setImageMatrix(getDrawMatrix());
        }
    }

    void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        // The target is clamped first, so zoomTo(5, ...) goes to 3 and zoomTo(0.5, ...) goes to 1.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        if (animate) {
            view.post(new ZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            // setScale replaces the whole zoom matrix and drops any pan; checkBounds then brings
            // the image back within bounds.
            matrix.setScale(scale, scale, focalX, focalY);
            updateMatrix();
        }
    }

    /** Fits the drawable into the view again and drops the zoom. */
    public void update() {
        Drawable d = view.getDrawable();
        int viewWidth = getImageViewWidth(view);
        int viewHeight = getImageViewHeight(view);
        // Both matrices are reset even when no fit can be computed. A null drawable or an
        // unmeasured view leaves identity matrices, and the next layout change fits again.
        matrix.reset();
        baseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio. For example, a 2000x1000 image in a 1000x1000 view is
            // scaled by 0.5 and moved down 250 to sit in the middle.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // The view applies setImageMatrix only with the MATRIX scale type.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        updateMatrix();
    }

    private boolean checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;
        int viewHeight = getImageViewHeight(view);
        // An image no taller than the view is centered vertically. A taller one is moved to close
        // a gap at the top or bottom, and left alone if it has none.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getImageViewWidth(view);
        if (width <= viewWidth) {
            // For example, width 800 in a 1000 view with left at 50 gives deltaX = 100 - 50 = 50,
            // which moves left to 100.
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = 2;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            scrollEdge = 0;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = 1;
        } else {
            scrollEdge = -1;
        }
        // Applied after the zoom, in view coordinates, the same space in which rect was measured.
        matrix.postTranslate(deltaX, deltaY);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (view.getDrawable() == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getParent() != null) {
                // Keeps the parent from intercepting the rest of this gesture, so pinches and
                // drags reach this view.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (flingRunnable != null) {
                flingRunnable.cancel();
                flingRunnable = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Zoomed out below the fitted size: spring back to it.
            if (getScale() < minScale) {
                RectF rect = getDisplayRect();
                if (rect != null) {
                    zoomTo(minScale, rect.centerX(), rect.centerY(), true);
                }
            }
        }
        // Both detectors see every event, but only the pinch and drag handler's result decides
        // whether the event is consumed.
        boolean handled = gestureHandler.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really changed, because update also discards any zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    private class ZoomRunnable implements Runnable {
        private final float from, to, focalX, focalY;
        /**
         * Captured when zoomTo builds the runnable, so the 200 ms timing starts then.
         */
        private final long start = System.currentTimeMillis();

        ZoomRunnable(float from, float to, float focalX, float focalY) {
            this.from = from;
            this.to = to;
            this.focalX = focalX;
            this.focalY = focalY;
        }

        @Override
        public void run() {
            // t rises linearly from 0 to 1 over 200 ms; zooming from 1 to 3, the target at 100 ms
            // is 2.
            float t = Math.min(1f, (System.currentTimeMillis() - start) / 200f);
            float scale = from + t * (to - from);
            // The step is relative to the current scale, so postScale reaches the target around
            // the fixed focal point; at 1.5 with a target of 2, delta is 4/3.
            float delta = scale / getScale();
            matrix.postScale(delta, delta, focalX, focalY);
            updateMatrix();
            // The final frame runs with t equal to 1, so the zoom lands exactly on the target.
            if (t < 1f) {
                view.postOnAnimation(this);
            }
        }
    }

    class FlingRunnable implements Runnable {
        private final OverScroller scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Scroller positions are the image's offset, so a left edge at -300 is position 300.
            // The maximum is how far the image overhangs the view, or 0 if it fits.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
            int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
            currentX = startX;
            currentY = startY;
            // No fling starts when both offsets are already at their maxima.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // Stops reposting once the scroller ends or cancel has forced it to finish.
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The image moves opposite to the offset: an offset growing by 10 moves the image 10
            // to the left.
            matrix.postTranslate(currentX - newX, currentY - newY);
            updateMatrix();
            currentX = newX;
            currentY = newY;
            // Posts itself again each frame until the scroller finishes.
            view.postOnAnimation(this);
        }
    }
}
