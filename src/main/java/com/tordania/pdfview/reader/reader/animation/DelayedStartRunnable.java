/*
 * Delayed task that starts the indicator's fade once 700 ms have passed since the last show(), and
 * notifies the callback when it does.
 */
package com.tordania.pdfview.reader.reader.animation;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

class DelayedStartRunnable implements Runnable {
  final PageIndicator owner;

  DelayedStartRunnable(PageIndicator pi) {
    this.owner = pi;
  }
  @Override public void run() {
    owner.delayPending = false;
    long t = Math.abs(SystemClock.uptimeMillis() - owner.lastShowTime);

    // A newer show() moves the deadline: if it was 200 ms ago, the task reposts itself for 500 ms
    // and marks itself pending again.
    if (t < 700L) {
      owner.handler.postDelayed(this, 700L - t);
      owner.delayPending = true;
      return;
    }
    // Restarting the start time also clears the finished flag, so drawLabel begins sampling the
    // fade.
    owner.fadeAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
    if (owner.listener != null) {
      owner.listener.onHidden();
    }
  }
}
