/*
 * Adapts View.OnClickListener so that a handler learns which position, fixed at construction, was
 * clicked, together with the view.
 */
package com.tordania.pdfview.tool.listener.position;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  final ClickHandler listener;
  final int position;

  /**
   * interface handle onClick event
   */
  public interface ClickHandler {

    void onPositionClick(int position, View view);
  }

  public PositionClickListener(ClickHandler listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The handler is called without a null check, so it must be non-null.
    listener.onPositionClick(position, view);
  }
}
