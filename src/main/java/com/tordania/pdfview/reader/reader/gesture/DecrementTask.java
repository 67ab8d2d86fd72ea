/*
 * Runs when the handler reaches it after ScaleAnimator.scale aborted a running animation: it
 * lowers the animator's pending count under the animator's lock and, once that count is zero,
 * starts the queued scale with its own parameters and duration.
 */
package com.tordania.pdfview.reader.reader.gesture;

class DecrementTask implements Runnable {

    final TextPositionHelper params;
    final ScaleAnimator animator;
    final int duration;

    DecrementTask(ScaleAnimator target, TextPositionHelper params, int duration) {
        this.animator = target;
        this.params = params;
        this.duration = duration;
    }

    @Override
    public void run() {
        synchronized (animator) {
            --animator.pendingTasks;
        }
        if (animator.pendingTasks == 0) {
            animator.startScale(params, duration);
        }
    }
}
