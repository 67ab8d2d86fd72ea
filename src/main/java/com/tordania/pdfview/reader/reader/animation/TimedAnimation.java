/*
 * Base for time-driven animations. It holds a duration, a start time, a Transformation that
 * subclasses fill, and a finished flag. The first change of that flag to true notifies one
 * listener. setStartTime starts a new run, and finish() ends the current one early.
 */
package com.tordania.pdfview.reader.reader.animation;

import android.os.SystemClock;
import android.view.animation.Transformation;

public abstract class TimedAnimation {
    protected int duration = 150;
    /**
     * This default comes from the thread's CPU clock; setStartTime replaces it with the caller's
     * time.
     */
    protected long startTime = SystemClock.currentThreadTimeMillis();
    protected boolean finished;
    protected boolean reverse;
    protected Transformation transformation = new Transformation();
    protected Listener listener;

    public TimedAnimation() {
    }

    public void setListener(Listener listener_) {
        this.listener = listener_;
    }

    public Transformation getTransformation() {
        return this.transformation;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setDuration(int time) {
        this.duration = time;
    }

    public void setStartTime(long time) {
        this.startTime = time;
        this.reverse = false;
        this.finished = false;
        this.transformation.clear();
    }

    public void setFinished(boolean finished_) {
        // Once finished, this cannot clear the flag, so the listener fires at most once per run;
        // only setStartTime resets the flag.
        if (!this.finished) {
            this.finished = finished_;
            if (this.finished && this.listener != null) {
                this.listener.onAnimationEnd();
            }
        }
    }

    public void finish() {
        // reverse records whether the animation was still running when it was stopped early.
        this.reverse = !this.finished;
        this.setFinished(true);
    }

    public interface Listener {
        void onAnimationEnd();
    }
}
