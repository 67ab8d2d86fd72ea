package com.tordania.pdfview.reader.reader.gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.share.util.TaskExecutor;

/**
 * Drives flings and scrolls on the main thread. A fling starts the scroller, then ScrollTask runs
 * every 16 ms and moves the page by how far the scroller moved since the last frame.
 */
public abstract class FlingGestureBase implements PageRenderCallback {
    /**
     * The handler that post the page drawing task
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The threshold of velocity that can trigger fling
     */
    private final int flingThreshold;
    protected FlingScroller scroller;
    /**
     * The time stamp of the last fling request
     */
    private long lastTimeMillis;
    protected ScaleAnimator gestureDetector;
    /**
     * The hosted view
     */
    protected PDFRenderView renderView;
    protected int lastX;
    protected int lastY;
    protected boolean flinging;
    protected float startX;
    protected float startY;
    protected boolean flingEnabled;
    /**
     * Whether the page is scrolling
     */
    private boolean scrolling;
    private ScrollTask scrollTask = new ScrollTask();
    private Runnable frameTask = new RefreshTask(this);
    /**
     * The vertical velocity of the last fling
     */
    private int velocityY;
    protected TextPositionHelper tracker;

    public FlingGestureBase(PDFRenderView view) {
        renderView = view;
        scroller = new FlingScroller(view.getContext());
        // A fling reaches the threshold only at 30% or more of the scroller's maximum velocity.
        // For example, a maximum of 8000 gives 2400.
        flingThreshold = (int)(scroller.getMaxVelocityY() * 0.3f);
        tracker = new TextPositionHelper();
        gestureDetector = new ScaleAnimator(renderView.getContext());
        gestureDetector.setHandler(TaskExecutor.getInstance().getHandler());
        gestureDetector.setListener(new ListenerAdapter(this));
    }

    /**
     * Does nothing when the flag is false, which is the value cancelFling passes. onFinish runs
     * only when stopAnimation reports true.
     */
    private void checkFinish(boolean python) {
        if(python) {
            if(gestureDetector.abort(python)) {
                onFinish();
            }
        }
    }

    /**
     * Does nothing once the scroller has finished, unless disPatch is true and a fling is flagged.
     * With disPatch true, all fling state is reset. With false and no scroll under way, ScrollTask
     * is posted at the front of the queue so tick runs once more, sees the finished scroller and
     * calls onStop.
     */
    private void stopFling(boolean disPatch) {

        if(isActive() || disPatch && flinging) {
            removeCallback(scrollTask);
            removeCallback(frameTask);
            scroller.finish();
            if(disPatch) {
                reset();
            } else if(!scrolling) {
                scrollTask.resetFlag();
                handler.postAtFrontOfQueue(scrollTask);
            }
            if(scrolling) {
                renderView.postInvalidate();
            }
        }

    }

    @Override
    public float getZoom() {
        return 0;
    }

    @Override
    public boolean reachedFlingThreshold() {
        return !scroller.isDone() && Math.abs(velocityY) >= flingThreshold;
    }

    /**
     * Called when a scroll starts
     */
    protected void onBegin() {
    }

    /**
     * Advances the scroller and applies the scrolled distance
     */
    @Override
    public void computeScroll() {
        // Runs each frame through the view. onBegin fires only on the first step that sets
        // scrolling.
        if(scroller.computeScrollOffset()){
            if(!scrolling) {
                onBegin();
            }
            scrolling = true;
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // A step that moves x back toward 0 is dropped: lastX jumps to x, so dx becomes 0. For
            // example, lastX -50 and x -40 give dx 0.
            if(x <= 0 && x - lastX > 0 || x > 0 && x - lastX < 0) {
                lastX = x;
            }
            if(y <= 0 && y - lastY > 0 || y > 0 && y - lastY < 0) {
                lastY = y;
            }
            int dx = x - lastX;
            int dy = y - lastY;
            boolean shouldDraw = dx != 0 || dy != 0;
            if(shouldDraw) {
                // Stop when the scroll is rejected or has moved too far
                if(!scrollWithFling(dx, dy, flingEnabled)) {
                    cancelFling();
                } else if(canScroll(dx, dy)) {
                    cancelFling();
                }
                // The last position is stored only after the step, so the next delta is measured
                // from this frame.
                lastX = x;
                lastY = y;
            } else {
                // The scroller moved less than a whole pixel, so frameTask is posted after 16 ms
                // instead of scrolling.
                scheduleFrame(true);
            }
        } else if(scroller.isDone() && scrolling) {
            scrolling = false;
            onStop();
            renderView.invalidate();
        }
    }

    /**
     * The default never stops a fling. Subclasses return true to cancel after a successful step.
     */
    protected boolean canScroll(int dx, int dy){return false;}

    /**
     * Stops the current fling
     */
    @Override
    public void cancelFling() {
        checkFinish(false);

        stopFling(false);
    }

    /**
     * Hook for subclasses, does nothing by default
     */
    protected void onFinish(){

    }

    protected void onSettle() {
        onFinish();
    }

    /**
     * Runs one frame of the scroll started by a fling
     */
    private void tick(boolean step) {
        // Returns at once after dispose has cleared the scroller. Otherwise it posts itself every
        // 16 ms, about one frame at 60 Hz, until the scroller finishes, and then calls onStop.
        if(scroller == null) {
            return;
        }
        boolean running = scroller.computeScrollOffset();
        boolean shouldStop = !running;

        int x = this.scroller.getCurrX();
        int y = this.scroller.getCurrY();
        if(x <= 0 && x - lastX > 0 || x > 0 && x - lastX < 0) {
            lastX = x;
        }
        if(y <= 0 && y - lastY > 0 || y > 0 && y - lastY < 0) {
            lastY = y;
        }
        if(shouldStop) {
            if(flinging && (this.scroller.getCurrX() != startX || this.scroller.getCurrY() != startY)) {
                // Apply the distance that is still left
                float vy = startX - x;
                float vx = startY - y;
                scroll(vy, vx);
            }
            onStop();
        } else {
            int dx = x - lastX;
            int dy = y - lastY;
            boolean shouldDraw = dx != 0 || dy != 0;
            if(shouldDraw) {
                // A rejected step cancels the fling and does not post the task again.
                if(!scrollWithFling(dx, dy, step)) {
                    cancelFling();
                    return;
                }
                lastX = x;
                lastY = y;
            }
            postTaskDelayed(scrollTask, 16);
        }
    }

    /**
     * Called when fling stop entirely
     */
    protected void onStop(){
        // Subclasses that override this must call super so the fling state is cleared.
        reset();
    }
    /**
     * Reset all the value
     */
    public void reset() {
        // Also puts the ScrollTask flag back to flingEnabled, so a later post without setFlag uses
        // the default.
        flinging = false;
        velocityY = 0;
        lastX = 0;
        lastY = 0;
        startX = 0;
        startY = 0;
        scrollTask.resetFlag();
    }
    /**
     * Whether the page is scrolling
     */
    @Override
    public boolean isScrolling() {
        return scrolling;
    }
    /**
     * Whether the page is flinging
     */
    @Override
    public boolean isFlinging() {
        return flinging;
    }

    protected void stop() {
        checkFinish(true);
        stopFling(true);
    }

    /**
     * This is false after dispose, because the scroller is null.
     */
    protected boolean isActive() {
        return scroller != null && !scroller.isDone();
    }

    protected void removeCallback(Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * Post task to this task's handler
     */
    protected void postTask(Runnable task) {
        handler.post(task);
    }

    protected void postTaskDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    /**
     * The task run in the handler
     */
    private class ScrollTask implements Runnable{
        /**
         * Only one instance is reused, so removeCallback with it drops a pending tick before a new
         * one is posted.
         */
        private boolean step;
        private ScrollTask(){
            step = flingEnabled;
        }

        public void resetFlag(){
            step = flingEnabled;
        }

        public void setFlag(boolean flag){
            step = flag;
        }

        @Override
        public void run(){
            tick(step);
        }
    }

    /**
     * Invalidates the view if it is visible in the window, otherwise tries again later
     */
    protected void scheduleFrame(boolean scrool) {
        // With scrool true, the location is not read and frameTask is always posted after 16 ms.
        // With false, the view is redrawn only when loc[1] plus its bottom is above 0.
        int[] loc = scrool ? null : renderView.getLocInWindow();
        if(!scrool && loc[1] + renderView.getBottom() > 0) {
            renderView.invalidate();
        } else {
            handler.postDelayed(frameTask, 16);
        }
    }

    /**
     * Scrolls by the given distance over 500 milliseconds
     */
    public boolean fling(float veloX, float veloY) {
        return flingWithDuration(veloX, veloY, 500);
    }

    /**
     * Start the currentFlingScroller
     *
     * @param veloX The initial X velocity
     * @param veloY The initial Y total
     * @param second   The duration of the scroll
     */
    @Override
    public boolean flingWithDuration(float veloX, float veloY, int second) {
        return flingWithOptions(veloX, veloY, second, true);
    }

    /**
     * Start the currentFlingScroller
     *
     * @param veloX The initial X velocity
     * @param veloY The initial Y total
     * @param secondLimit   The duration of the scroll
     * @param allowed  Whether a running fling is stopped first
     */
    public boolean flingWithOptions(float veloX, float veloY, int secondLimit, boolean allowed) {
        return startFling(veloX, veloY, secondLimit, allowed, flingEnabled);
    }

    /**
     * Start the currentFlingScroller
     *
     * @param veloX The initial X velocity
     * @param veloY The initial Y total
     * @param secondLimit   The duration of the scroll
     * @param allowed  Whether a running fling is stopped first
     * @param reversedScroll  The flag passed on to each scroll step
     */
    public boolean startFling(float veloX, float veloY, int secondLimit, boolean allowed, boolean reversedScroll) {
        // The time since the previous call decides the path. On the first call that gap is the
        // whole current animation time.
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        long secondScrollDuration = currentTime - lastTimeMillis;
        lastTimeMillis = currentTime;
        if(flinging && allowed) {
            cancelFling();
        }
        // When both values are 5 or less, they are applied at once as a scroll and followed by
        // onStop.
        if(Math.abs(veloX) > 5 || Math.abs(veloY) > 5) {
            // A fling right after the previous one is applied as a plain scroll
            if(secondScrollDuration < 250) {
                boolean result = scrollWithFling(veloX, veloY, reversedScroll);
                onStop();
                return result;
            } else {
                // The scroller runs from (0,0) to the given values, so they act as distances.
                // startX and startY keep them for tick.
                flinging = true;
                startX = veloX;
                startY = veloY;
                scroller.startScroll(0, 0, (int)veloX, (int)veloY, secondLimit);
				// Drops any pending tick so only one chain of ScrollTask posts runs.
				removeCallback(scrollTask);
				scrollTask.setFlag(reversedScroll);
                postTask(scrollTask);
                return true;
            }
        } else {
            boolean result = scrollWithFling(veloX, veloY, reversedScroll);
            onStop();
            return result;
        }
    }

    /** A fling from the finger moves on with its velocity until the scroller stops. */
    public void onFling(float velocityX, float velocityY) {
        scrollWithVelocity(velocityX, velocityY);
    }

    public void onScrollEnd() {
        onSettle();
    }

    public void scheduleFling() {
        onSettle();
    }

    public void stopAnimation() {
        cancelFling();
    }

    public float getScale() {
        return getZoom();
    }

    /** Redraws the view once it is on screen. */
    public void refresh() {
        if (renderView != null) {
            scheduleFrame(false);
        }
    }

    public boolean isAnimating() {
        return isFlinging() || isScrolling();
    }

    public boolean scroll(float veloX, float veloY) {
        return scrollWithFling(veloX, veloY, flingEnabled);
    }

    @Override
    public void scrollWithVelocity(float factor, float focusX) {
        // factor becomes the x velocity and focusX the y velocity, both bounded to ±0xffffff
        // (16777215).
        startScroll(0, 0, (int)factor, focusX, -0xffffff, 0xffffff, -0xffffff, 0xffffff);
    }

    @Override
    public boolean attachPositionHelper(TextPositionHelper t) {
        gestureDetector.scale(t);
        return true;
    }


    /**
     * Does nothing when both dx and dy are zero. The scroll task is removed and not posted, so
     * frames come from computeScroll after postInvalidate. startX and startY hold the scroller's
     * end point.
     */
    public void startScroll(int startX, int startY, float dx, float dy, int minX, int maxX, int minY, int maxY) {
        if(dx!=0||dy!=0){
            //Scrolling remove other state and cancel fling
            cancelFling();
            flinging = true;
            this.velocityY = (int)dy;
            scroller.fling(startX, startY, (int)dx, velocityY, minX, maxX, minY, maxY);
            this.startX = scroller.getFinalX();
            this.startY = scroller.getFinalY();
            removeCallback(scrollTask);
            renderView.postInvalidate();
        }
    }

    /**
     * stop runs while the view, scroller and handler are still set. Afterwards isActive is false
     * and tick returns at once.
     */
    @Override
    public void dispose() {
        stop();
        this.renderView = null;
        scroller = null;
        handler = null;
    }

}
