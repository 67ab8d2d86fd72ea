/*
 * Closes the model and card panels on any touch of the thumbnail list. It returns false, so the
 * touch still reaches the list for scrolling.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
  private final Convert2PicPreviewFragment fragment;

  PreviewTouchListener(Convert2PicPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    fragment.hideModel();
    fragment.hideCard();
    return false;
  }
}
