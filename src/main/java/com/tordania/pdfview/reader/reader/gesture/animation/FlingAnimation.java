/*
 * Eases the navigator back by its pending correction, panning each frame by the growth of the
 * eased offset.
 */
package com.tordania.pdfview.reader.reader.gesture.animation;

import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

public class FlingAnimation extends TimedAnimation {
    PageNavigator view;
    private boolean running = true;

    private float targetX;
    private float targetY;

    private float appliedY;
    private float appliedX;

    public FlingAnimation(PageNavigator view) {
        this.view = view;
    }

    /**
     * Captures the correction at start; with none on either axis the start fails and the scheduler
     * skips it.
     */
    @Override
    protected boolean isRunning() {
        targetY = view.getVerticalCorrection();
        targetX = view.getHorizontalCorrection();

        return targetY != 0 || targetX != 0;
    }

    @Override
    protected void onFrame(long now) {
        float time = (1.0f * (now - startTime)) / duration;
        if(time >= 1.0f) {
            time = 1.0f;
            running = false;
        }
        float eased = easeOut(time);
        // Panning only the difference makes the total equal the target: for 100, half time gives
        // 75, and the last frame pans the remaining 25.
        float currentX = targetX * eased - appliedX;
        float currentY = targetY * eased - appliedY;
        appliedX = targetX * eased;
        appliedY = targetY * eased;
        view.pan(currentX, currentY);
        if(!running) {
            cancel();
        }
    }
}
