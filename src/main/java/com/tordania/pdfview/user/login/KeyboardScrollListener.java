/*
 * On each global layout pass, scrolls the content view up when the soft keyboard covers part of
 * the window, and back to the top when it does not.
 */
package com.tordania.pdfview.user.login;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tordania.pdfview.share.util.DensityUtils;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final LogInAccountActivity activity;
  final View contentView;
  final View focusedView;

  KeyboardScrollListener(LogInAccountActivity activity, View contentView, View focusedView) {
    this.activity = activity;
    this.contentView = contentView;
    this.focusedView = focusedView;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    int screenHeight = contentView.getRootView().getHeight();
    // the size of the window hidden by keyboard
    int heightDiff = screenHeight - r.bottom;
    // Example: root height 1920 and visible bottom 1100 give heightDiff 820; with content height
    // 1800, focused height 1500 and a 120 navigation bar, scroll is 820 - 300 - 120 = 400.
    if (heightDiff > 200) { // the keyboard is shown
      int scroll =
          heightDiff
              - (contentView.getHeight() - focusedView.getHeight())
              - DensityUtils.getNavigationBarHeight(contentView.getContext());
      if (scroll > 0) {
        contentView.scrollTo(0, scroll);
      }
    } else {
      contentView.scrollTo(0, 0); // restore the layout to default position
    }
  }
}
