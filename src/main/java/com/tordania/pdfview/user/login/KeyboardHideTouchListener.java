/*
 * Touch listener that hides the soft keyboard whenever the view it is attached to is touched.
 */
package com.tordania.pdfview.user.login;

import android.view.MotionEvent;
import android.view.View;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class KeyboardHideTouchListener implements View.OnTouchListener {

  final LogInAccountActivity activity;

  KeyboardHideTouchListener(LogInAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    SoftKeyboardUtil.hideKeyboard(activity);
    // Returning false leaves the event unconsumed, so the touched view still handles it.
    return false;
  }
}
