/*
 * Moves a point over time in one of two modes: a timed scroll from a start by a delta, eased by
 * the given interpolator or by a built-in viscous-fluid curve, or a fling that slows from a capped
 * speed at a constant deceleration. startScroll or fling records the start time, the end point and
 * the mode in fields. The caller then polls computeScrollOffset each frame and reads getCurrX and
 * getCurrY. A new start overwrites the running motion, and finish jumps straight to the end point.
 */
package com.tordania.pdfview.reader.reader.gesture;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * 0 after startScroll and 1 after fling; computeScrollOffset picks its formula by this value.
     */
    private int mode;

    private int startX;
    private int startY;
    private int currX;
    private int currY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int finalX;
    private int finalY;
    private int duration;
    private long startTime;
    private float deltaX;
    private float deltaY;
    private float velocity;
    private float deceleration;
    /**
     * Unit direction of the last fling; each velocity component divided by the speed.
     */
    private float dirX = 0.0F;
    private float dirY = 1.0F;
    private float durationReciprocal;
    /**
     * Stretches viscousFluid's input: below x = 0.125 the first branch applies, because 0.125 * 8
     * = 1.
     */
    private static float DEFAULT_DURATION = 8.0F;
    /**
     * Set in the static block so that viscousFluid(1) returns exactly 1.
     */
    private static float normalization = 1.0F;
    private boolean finished = true;

    private Interpolator interpolator;

    private int maxVelocityX = 3500;
    private int maxVelocityY = 3500;

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this.interpolator = interpolator;
        float density = context.getResources().getDisplayMetrics().density;
        // The cap grows with screen density, e.g. density 2 gives 7000 per axis.
        this.maxVelocityY = this.maxVelocityX = (int) (3500.0F * density);
        // Constant deceleration, also scaled by density and the platform scroll friction; fling
        // derives both its duration and its distance from it.
        this.deceleration = density * 160.0F * 433.06998F * ViewConfiguration.getScrollFriction();
    }

    static {
        // Runs after DEFAULT_DURATION is assigned, and while normalization is still 1, so the raw
        // curve value at 1 is inverted here.
        normalization = 1.0F / viscousFluid(1.0F);
    }

    public int getMaxVelocityY() {
        return maxVelocityY;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = (float) dx;
        this.deltaY = (float) dy;
        // With a duration of 0 this is infinite, but computeScrollOffset then goes straight to the
        // end point and never uses it.
        this.durationReciprocal = 1.0F / (float) this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        this.mode = 1;
        this.finished = false;
        // Each axis is capped on its own before the speed is combined, so a diagonal fling can
        // exceed the per-axis cap, e.g. 7000 on both axes gives about 9899.
        if (velocityX > this.maxVelocityX) {
            velocityX = this.maxVelocityX;
        } else if (velocityX < -this.maxVelocityX) {
            velocityX = -this.maxVelocityX;
        }

        if (velocityY > this.maxVelocityY) {
            velocityY = this.maxVelocityY;
        } else if (velocityY < -this.maxVelocityY) {
            velocityY = -this.maxVelocityY;
        }
        // Example: velocities 3000 and 4000, both under the cap, give a speed of 5000.
        velocity = (float) Math.hypot(velocityX, velocityY);
        // Milliseconds until the speed reaches zero, from v - a*t = 0.
        this.duration = (int) (1000.0F * velocity / deceleration);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // With zero speed the direction is set to 1, which is harmless because the distance is 0
        // and the end point equals the start.
        this.dirX = this.velocity == 0.0F ? 1.0F : velocityX / this.velocity;
        this.dirY = this.velocity == 0.0F ? 1.0F : velocityY / this.velocity;
        // Stopping distance v²/(2a), truncated to an int; e.g. speed 5000 and deceleration 10000
        // give 1250.
        int totalDistance = (int) (this.velocity * this.velocity / (2.0F * this.deceleration));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // The end point is clamped to the bounds, so a fling toward an edge stops there;
        // computeScrollOffset then ends early when both coordinates match.
        this.finalX = startX + Math.round((float)totalDistance * this.dirX);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = startY + Math.round((float)totalDistance * this.dirY);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Updates the current position; returns false once the scroll has finished.
     */
    public boolean computeScrollOffset() {
        if (this.finished) {
            return false;
        }
        // Elapsed milliseconds since the start, from the same animation clock used when starting.
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        float sc;
        if (timePassed < this.duration) {
            switch (this.mode) {
                case 0:
                    // Fraction of the duration elapsed, from 0 up to just below 1.
                    sc = (float) timePassed * this.durationReciprocal;
                    if (this.interpolator == null) {
                        sc = viscousFluid(sc);
                    } else {
                        sc = this.interpolator.getInterpolation(sc);
                    }
                    this.currX = this.startX + Math.round(this.deltaX * sc);
                    this.currY = this.startY + Math.round(this.deltaY * sc);
                    break;
                case 1:
                    sc = (float) timePassed / 1000.0F;
                    // Distance travelled at time t: v*t - a*t²/2, which is largest when t equals
                    // the duration.
                    float distance = this.velocity * sc - this.deceleration * sc * sc / 2.0F;
                    this.currX = this.startX + Math.round(this.dirX * distance);
                    this.currX = Math.min(this.currX, this.maxX);
                    this.currX = Math.max(this.currX, this.minX);
                    this.currY = this.startY + Math.round(this.dirY * distance);
                    this.currY = Math.min(this.currY, this.maxY);
                    this.currY = Math.max(this.currY, this.minY);
                    // Ends the fling before its duration if both clamped coordinates already sit
                    // on the end point, e.g. after hitting a bound.
                    if (this.currX == this.finalX && this.currY == this.finalY) {
                        this.finished = true;
                    }
            }
        } else {
            // Once the duration has passed, the position snaps to the end and true is still
            // returned once, so the caller draws that final frame; the next call returns false.
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }

        return true;
    }

    public final int getCurrX() {
        return this.currX;
    }

    public final int getCurrY() {
        return this.currY;
    }

    public final int getFinalX() {
        return this.finalX;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    public final boolean isDone() {
        return this.finished;
    }

    public void finish() {
        this.currX = this.finalX;
        this.currY = this.finalY;
        this.finished = true;
    }

    /**
     * Both branches give 0.36787945 at val = 1, so the curve is continuous. Below 1 it rises
     * slowly; above 1 it approaches 1 exponentially. The result is then scaled so that x = 1 maps
     * to 1.
     */
    static float viscousFluid(float x) {
        float val = x * DEFAULT_DURATION;
        if (val < 1.0F) {
            val -= 1.0F - (float) Math.exp((double) (-val));
        } else {
            float start = 0.36787945F;
            val = 1.0F - (float) Math.exp((double) (1.0F - val));
            val = start + 0.63212055F * val;
        }
        return val * normalization;
    }
}
