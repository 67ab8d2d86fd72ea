/*
 * Builds one grid spacing decoration per supported column count once and hands back the matching
 * one, so a relayout swaps instances instead of creating new ones.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tordania.pdfview.share.ui.widgets.recycler.GridSpacingItemDecoration;
import com.tordania.pdfview.share.util.DensityUtils;

public class ThumbnailDecorations {

  private GridSpacingItemDecoration twoColumn = null;
  private GridSpacingItemDecoration threeColumn = null;
  private GridSpacingItemDecoration fourColumn = null;

  /**
   * Each decoration gets its span count and two dp values, 40, 10 or 32 with 24, converted through
   * DensityUtils.dpToPx on the application context.
   */
  public ThumbnailDecorations(Context context) {

    twoColumn = new GridSpacingItemDecoration(2, DensityUtils.dpToPx(context.getApplicationContext
        (), 40), DensityUtils.dpToPx(context.getApplicationContext(), 24));

    threeColumn = new GridSpacingItemDecoration(3, DensityUtils.dpToPx(context.getApplicationContext
        (), 10), DensityUtils.dpToPx(context.getApplicationContext(), 24));

    fourColumn = new GridSpacingItemDecoration(4, DensityUtils.dpToPx(context.getApplicationContext
        (), 32), DensityUtils.dpToPx(context.getApplicationContext(), 24));

  }

  /**
   * Returns null for any count other than 2, 3 or 4.
   */
  public RecyclerView.ItemDecoration getDecoration(int columnCount) {
    RecyclerView.ItemDecoration decoration = null;
    if (columnCount == 2) {
      decoration = twoColumn;
    } else if (columnCount == 3) {
      decoration = threeColumn;
    } else if (columnCount == 4) {
      decoration = fourColumn;
    }

    return decoration;
  }
}
