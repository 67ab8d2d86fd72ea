/*
 * Polls an EditScrollView's scroll position every 200 ms to detect when scrolling stops. It reads
 * and writes the view's last-position fields, its stopped flag and its listener directly.
 */
package com.tordania.pdfview.share.common.bean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScrollCheckHandler extends Handler {
   final EditScrollView scrollView;

   ScrollCheckHandler(EditScrollView editScrollView, Looper looper) {
      super(looper);
      this.scrollView = editScrollView;
   }

   @Override
   public void handleMessage(Message message) {
      // Only messages with what 1 are checked; others go straight to the base handler.
      if (message.what == 1) {
         // Two checks with the same position count as stopped. For example, (0,300) followed by
         // (0,300) fires the listener once and stops polling.
         if (scrollView.getScrollX() == scrollView.lastScrollX && scrollView.getScrollY() == scrollView.lastScrollY) {
            scrollView.isScrollStopped = true;
            if (scrollView.onScrollStopListener != null) {
               scrollView.onScrollStopListener.onScrollStopped();
            }
         } else {
            scrollView.lastScrollX = scrollView.getScrollX();
            scrollView.lastScrollY = scrollView.getScrollY();
            scrollView.isScrollStopped = false;
            // While the position keeps changing, the new position is saved and another check is
            // queued on the view's scrollHandler.
            scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(1), 200);
         }
      }
      super.handleMessage(message);
   }
}
