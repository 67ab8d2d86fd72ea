/*
 * Computes the size of each grid cell and binds a page thumbnail into a RecyclerView adapter whose
 * item count is the ThumbnailManager page count. onBindItem sizes the cell first, then lets the
 * subclass style the item through bindView, and finally asks ThumbnailManager to load the
 * thumbnail into the subclass's ImageView. The column count comes from the orientation recorded in
 * the constructor and updated by setOrientation. Landscape always gives 4 columns. Portrait uses a
 * stored 2 or 3 that toggleColumnCount flips under a read/write lock. Subclasses supply the layout
 * params, image view and per-item styling.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseThumbnailRecyclerAdapter<B extends ViewDataBinding> extends BaseRecyclerViewAdapter<B> {

  /**
   * Portrait column choice, kept while in landscape so that returning to portrait restores it;
   * read and written only under lock.
   */
  protected int columnCount = 2;

  /**
   * Configuration orientation value; -1 only until the constructor reads the current
   * configuration.
   */
  private int orientation = -1;

  private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  public BaseThumbnailRecyclerAdapter(Context context, int resId) {
    super(context, resId);
    orientation = context.getResources().getConfiguration().orientation;
  }

  @Override
  protected void onBindItem(B binding, int position) {
    updateItemSize(binding);
    bindThumbnail(binding, position);
  }

  /**
   * Subclass styling runs before the load; the background is cleared so a recycled view keeps
   * nothing from its previous binding.
   */
  private void bindThumbnail(B binding, int position) {
    bindView(binding, position);
    ImageView preview = getImageView(binding);
    preview.setBackground(null);
    ThumbnailManager.getInstance().loadFitThumbnail(preview, position);
  }

  /**
   * Width is the screen width minus a fixed dp margin for that column count, divided by the
   * columns and rounded; height is width times a fixed ratio, rounded. Example with 2 columns,
   * screen 1080 and dpToPx(120) returning 360: width (1080-360)/2 + 0.5 gives 360, height
   * 360*1.4166666 + 0.5 gives 510. Any other column count leaves params unchanged.
   */
  private void updateItemSize(B binding) {
    ViewGroup.LayoutParams params = getLayoutParams(binding);
    int screenWidth = DensityUtils.getScreenWidth(context);
    if (getColumnCount() == 2) {
      params.width = (int) (((screenWidth - DensityUtils.dpToPx(context.getApplicationContext(),
          120)) / 2.0f) + 0.5f);
      params.height = (int) (params.width * 1.4166666f + 0.5f);
    } else if (getColumnCount() == 3) {
      params.width = (int) (((screenWidth - DensityUtils.dpToPx(context.getApplicationContext(),
          44)) / 3.0f) + 0.5f);
      params.height = (int) (params.width * 1.4190476f + 0.5f);
    } else if (getColumnCount() == 4) {
      params.width = (int) (((screenWidth - DensityUtils.dpToPx(context.getApplicationContext(),
          160)) / 4.0f) + 0.5f);
      params.height = (int) (params.width * 1.4166666f + 0.5f);
    }
  }

  @Override
  protected int getDataCount() {
    return ThumbnailManager.getInstance().getTotalPageCount();
  }

  public int getColumnCount() {
    return resolveColumnCount();
  }

  private int resolveColumnCount() {
    if (isLandscape()) {
      //Landscape mode, fix as 4 columns
      return 4;
    } else {
      //Portrait mode, dynamic 2 columns or 3 columns
      lock.readLock().lock();
      try {
        return columnCount;
      } finally {
        lock.readLock().unlock();
      }
    }
  }

  /**
   * Flips 2 and 3 only; any other stored value is left as is, and the result does not show while
   * in landscape.
   */
  public void toggleColumnCount() {
    lock.writeLock().lock();
    try {
      if (columnCount == 2) {
        columnCount = 3;
      } else if (columnCount == 3) {
        columnCount = 2;
      }
    } finally {
      lock.writeLock().unlock();
    }
  }

  /**
   * The caller must follow this with a relayout for the new column count to take effect.
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  private boolean isLandscape() {
    return orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  protected abstract ViewGroup.LayoutParams getLayoutParams(B binding);

  protected abstract void bindView(B binding, int position);

  protected abstract ImageView getImageView(B binding);
}
