/*
 * Base for scheduler-driven animations: start stamps the time and asks the subclass whether there
 * is work, frames come from the scheduler, and cancel stops it once.
 */
package com.tordania.pdfview.reader.reader.gesture.animation;

import android.view.animation.AnimationUtils;

public abstract class TimedAnimation {
    protected int duration = 200;
    protected long startTime;
    private boolean stopped = true;
    private boolean finished;
    private AnimationCallback listener;

    protected abstract void onFrame(long now);

    /**
     * Quadratic ease-out: 0.5 maps to 0.75, 1 maps to 1.
     */
    static float easeOut(float t) {
        return (float)(1 - Math.pow(1 - t, 2));
    }

    public boolean isStopped() {
        return stopped;
    }

    protected boolean isRunning() {
        return true;
    }

    final void tickFrame() {
        onFrame(AnimationUtils.currentAnimationTimeMillis());
    }

    public void cancel() {
        // Repeated cancels return early, so the listener hears about a stop once.
        if(stopped) {
            return;
        }
        stopped = true;
        if(listener != null) {
            listener.onAnimationEnd(finished, false);
        }
    }

    final boolean start() {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        stopped = false;
        finished = isRunning();
        return finished;
    }
}
