package com.tordania.pdfview.share.webbridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the web view focus on touch, so that its input fields can take the keyboard; the touch
 * itself goes on to the web view.
 */
class WebViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Only on down and up, and only while the view lacks focus.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        // False leaves the touch unconsumed, so the web view still scrolls and clicks.
        return false;
    }
}
