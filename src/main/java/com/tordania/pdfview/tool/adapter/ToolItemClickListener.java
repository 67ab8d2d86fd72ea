/*
 * Forwards a click on a tool row to the adapter's item listener with the row's item and its bound
 * position.
 */
package com.tordania.pdfview.tool.adapter;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.tool.model.ToolItem;

class ToolItemClickListener extends SafeClickListener {

  final ToolPageAdapter adapter;
  final ToolItem item;
  final int position;

  ToolItemClickListener(ToolPageAdapter adapter, ToolItem toolItem, int itemPosition) {
    this.adapter = adapter;
    item = toolItem;
    position = itemPosition;
  }

  /**
   * The listener is read from the adapter at click time, so one set after binding still applies;
   * while it is null the click is dropped.
   */
  @Override
  protected void onViewClick(View view) {
    // On click, deliver item's data and provoked view
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(item, view, position);
    }
  }
}
