/*
 * Animates two scale values from a TextPositionHelper toward their targets. It drives an Android
 * Scroller over integer positions equal to each value times 5000. scale starts at once when idle;
 * when an animation is running, it aborts it and posts a DecrementTask that starts the new one
 * later. run posts itself on the handler each frame and reports to the listener the factor since
 * the previous frame. On the last frame notifyListener reports a closing factor and resets the
 * fields. All progress lives in instance fields shared by run, abort and reset.
 */
package com.tordania.pdfview.reader.reader.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaleAnimator implements Runnable{

    /**
     * Scale reached so far, the product of every factor reported; reset puts it back to 1.
     */
    float currentScaleX = 1F;
    float currentScaleY = 1F;

    /**
     * Scroller position from the previous frame, so each frame reports a ratio instead of an
     * absolute value.
     */
    float lastX = 1F;
    float lastY = 1F;
    Scroller scroller = null;

    private Listener listener;
    private Handler handler = null;
    private TextPositionHelper params = null;
    private boolean aborted = false;
    private boolean notStarted = true;
    /**
     * Number of DecrementTasks posted and not yet run; only the task that brings it to 0 starts an
     * animation.
     */
    byte pendingTasks = 0;

    public ScaleAnimator(Context context) {
        this(context, new DecelerateInterpolator(1.2F));
    }

    public ScaleAnimator(Context context, Interpolator interpolator) {
        this.scroller = new Scroller(context, interpolator);
        this.handler = new Handler();
    }

    final void startScale(TextPositionHelper params, int duration) {
        // Works on a copy, so later changes to the caller's object do not affect a running
        // animation.
        this.params = params.copy();

        this.currentScaleX = this.params.scaleX;
        this.currentScaleY = this.params.scaleY;

        // Scaling by 5000 keeps precision in the Scroller's int positions, e.g. 1.5 becomes 7500
        // and a target of 2 becomes 10000, a delta of 2500.
        int currX = Math.round(currentScaleX * 5000.0F);
        int destX = Math.round(this.params.minScale * 5000.0F);
        int currY = Math.round(this.params.scaleY * 5000.0F);
        int destY = Math.round(this.params.maxScale * 5000.0F);
        // A negative duration falls back to 500 ms.
        int din = duration < 0 ? 500 : duration;
        this.lastX = currX;
        this.lastY = currY;
        this.scroller.startScroll(currX, currY, destX - currX, destY - currY, din);
        // Starts the frame loop; every later frame runs on this handler's thread.
        this.handler.post(this);
        this.notStarted = false;
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    public interface Listener {
        void onStart();
        void onScale(float scaleX, float scaleY, float scrollX, float scrollY);
        void onScaleEnd(float scaleX, float scaleY, float scrollX, float scrollY);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public void scale(TextPositionHelper scaleParams) {
        this.scale(scaleParams, 500);
    }

    public void scale(TextPositionHelper params, int duration) {
        // A null argument throws an Error. Parameters whose offsets are both exactly 1 need no
        // change and return without animating.
        if (params == null) {
            throw new Error("ScaleParams can not null !");
        } else if (!params.isScaled()) {
            return;
        }

        // abort() posts run at the front of the queue, so the aborted animation's closing
        // onScaleEnd (with factors 1) runs before the DecrementTask posted after it.
        if (this.isScrolling()) {
            this.abort();

            synchronized (this) {
                ++this.pendingTasks;
            }

            this.handler.post(new DecrementTask(this, params, duration));
        } else {
            this.startScale(params, duration);
        }
    }

    @Override
    public void run() {
        if (!this.scroller.computeScrollOffset()) {
            this.notifyListener();
        } else {
            float currX = this.scroller.getCurrX();
            float currY = this.scroller.getCurrY();
            // The frame factor is the ratio of this position to the last one, so the factors
            // multiply out to the total change, e.g. 7500 then 8000 gives about 1.067.
            float scaleX = currX / this.lastX;
            float scaleY = currY / this.lastY;
            float tmpX = scaleX * this.currentScaleX;
            float tmpY = scaleY * this.currentScaleY;
            // While growing, a step that would pass the target is cut to land on it, and the
            // position jumps to the Scroller's end so later ratios are 1. While shrinking, the
            // same is done for a step that would fall below the target.
            if (this.params.canZoomIn()) {
                if (tmpX > this.params.minScale) {
                    scaleX = this.params.minScale / this.currentScaleX;
                    currX = this.scroller.getFinalX();
                }
            } else if (tmpX < this.params.minScale) {
                scaleX = this.params.minScale / this.currentScaleX;
                currX = this.scroller.getFinalX();
            }

            if (this.params.canZoomOut()) {
                if (tmpY > this.params.maxScale) {
                    scaleY = this.params.maxScale / this.currentScaleY;
                    currY = (float)this.scroller.getFinalY();
                }
            } else if (tmpY < this.params.maxScale) {
                scaleY = this.params.maxScale / this.currentScaleY;
                currY = (float)this.scroller.getFinalY();
            }

            if (this.listener != null) {
                this.listener.onScale(scaleX, scaleY, this.params.pivotX, this.params.pivotY);
            }

            // Stores the frame's outcome before posting again; the loop stops once
            // computeScrollOffset returns false.
            this.currentScaleX *= scaleX;
            this.currentScaleY *= scaleY;
            this.lastX = currX;
            this.lastY = currY;
            this.handler.post(this);
        }

    }

    /**
     * Unless the run was aborted, the closing factor makes up any gap left by rounding, e.g.
     * current 1.98 and target 2 give 2 / 1.98. An aborted run reports 1 for both axes.
     */
    private void notifyListener() {
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        if (!this.aborted) {
            if (this.currentScaleX != this.params.minScale) {
                scaleX = this.params.minScale / this.currentScaleX;
            }

            if (this.currentScaleY != this.params.maxScale) {
                scaleY = this.params.maxScale / this.currentScaleY;
            }
        }

        if (this.listener != null) {
            this.listener.onScaleEnd(scaleX, scaleY, this.params.pivotX, this.params.pivotY);
        }

        this.reset();
    }

    /**
     * Clears the aborted flag, marks the animator as not started, and returns all scale and
     * position values to 1.
     */
    public void reset() {
        this.aborted = false;
        this.notStarted = true;
        this.currentScaleX = this.currentScaleY = this.lastX = this.lastY = 1.0F;
    }

    /**
     * Returns false when nothing is running, or for a forced stop when no animation was ever
     * started since the last reset. A forced stop resets at once with no onScaleEnd. A normal
     * abort posts run at the front of the queue so the listener still gets onScaleEnd.
     */
    public boolean abort(boolean forceStop) {
        if (!this.isScrolling() && (!forceStop || this.notStarted)) {
            return false;
        } else {
            this.scroller.abortAnimation();
            this.aborted = true;
            this.handler.removeCallbacks(this);
            if (forceStop) {
                this.reset();
            } else {
                this.handler.postAtFrontOfQueue(this);
            }

            return true;
        }
    }

    public boolean abort() {
        return this.abort(false);
    }

    public boolean isScrolling() {
        return !this.scroller.isFinished();
    }

    /**
     * A null handler throws an Error. Only posts made after the change go to the new handler.
     */
    public void setHandler(Handler handler) {
        if (handler == null) {
            throw new Error("Opt handler can not null !");
        } else {
            this.handler = handler;
        }
    }

}
