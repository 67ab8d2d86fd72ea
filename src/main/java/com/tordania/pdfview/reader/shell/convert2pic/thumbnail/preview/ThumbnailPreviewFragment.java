/*
 * Thumbnail grid screen that opens the document's pages for navigation. onViewReady initialises
 * ThumbnailManager and the view model, then builds the adapter and decorations and runs the first
 * refreshLayout. The column button (through PreviewColumnListener) and configuration changes call
 * refreshLayout again. refreshLayout resets the layout manager, decoration, scroll position and
 * bound items for the current column count. onReleaseLayout logs the portrait column choice,
 * detaches callbacks and disposes ThumbnailManager.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ThumbnailPreviewBinding;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ThumbnailDecorations;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.analytics.EventLogger;

/**
 * 页面缩略图预览模块
 */

@Route(path = "/pdf/shell/ThumbnailPreviewFragment")
public class ThumbnailPreviewFragment extends ShellFragment<ThumbnailPreviewBinding> {

  /**
   * Package-visible so PreviewColumnListener can toggle its column count.
   */
  ThumbnailPreviewAdapter adapter = null;
  private ThumbnailDecorations decorations = null;
  /**
   * Decoration currently attached to the list, kept so the next refresh can remove it before
   * adding another.
   */
  private RecyclerView.ItemDecoration currentDecoration = null;

  @Override
  protected int getLayoutId() {
    return R.layout.pdf_thumbnail_preview_fragment;
  }

  @Override
  protected View getBottomView() {
    // Top and bottom view are the same container.
    return getBinding().llContainer;
  }

  @Override
  protected View getTopView() {
    return getBinding().llContainer;
  }

  @Override
  public void onReleaseLayout() {
    reportColumnStats();
    releaseResources();
  }

  @Override
  protected void onBottomInsetHidden(boolean hidden, int bottomInsetPx) {
    // Adds the inset onto whatever bottom padding is current when hidden is true, and changes
    // nothing when it is false.
    if (hidden) {
      getBottomView().setPadding(getBottomView().getPaddingLeft(),
          getBottomView().getPaddingTop(),
          getBottomView().getPaddingRight(),
          getBottomView().getPaddingBottom() + bottomInsetPx);
    }
  }

  /**
   * Only 2 and 3 columns are logged; the fixed landscape count of 4 produces no event.
   */
  private void reportColumnStats() {
    if (adapter == null) {
      return;
    }
    if (adapter.getColumnCount() == 2) {
      EventLogger.logEventWithResource("reading", "thumbnail", R.string.als_thumbnail_two_line);
    } else if (adapter.getColumnCount() == 3) {
      EventLogger.logEventWithResource("reading",
              "thumbnail", R.string.als_thumbnail_three_line);
    }
  }

  private void removeItemDecoration() {
    if (currentDecoration == null) {
      return;
    }
    binding.rvThumbnails.removeItemDecoration(currentDecoration);
  }

  /**
   * ThumbnailManager is disposed here after callbacks are detached, so nothing may load thumbnails
   * after this point.
   */
  private void releaseResources() {
    removeItemDecoration();

    if (binding != null) {
      binding.getThumbnailVM().setColumnCallback(null);
    }

    if (adapter != null) {
      adapter.setListener((BaseRecyclerViewAdapter.ItemClickCallback) null);
    }

    ThumbnailManager.getInstance().dispose();
  }

  /**
   * Must run before setupRecyclerView, since the adapter reads its page count from
   * ThumbnailManager.
   */
  private void bindViewModel() {
    ThumbnailManager.getInstance().init(getContext());

    ThumbnailPreviewVM vm = new ThumbnailPreviewVM(getActivity());
    binding.setThumbnailVM(vm);
    vm.setColumnCallback(new PreviewColumnListener(this));
  }

  @Override
  public void onViewReady(View view) {
    bindViewModel();

    setupRecyclerView();
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  private void setupRecyclerView() {
    adapter = new ThumbnailPreviewAdapter(getContext(), R.layout.pdf_thumbnail_recycler_item);
    adapter.setListener(new PreviewItemListener(this));

    binding.rvThumbnails.setHasFixedSize(false);

    binding.rvThumbnails.setNestedScrollingEnabled(false);
    binding.rvThumbnails.setAdapter(adapter);

    decorations = new ThumbnailDecorations(getContext());

    refreshLayout();
  }

  /**
   * Requires adapter and decorations to exist. It replaces the layout manager, swaps the
   * decoration, scrolls to the current page, and then rebinds every item so onBindItem recomputes
   * cell sizes for the new column count.
   */
  final void refreshLayout() {

    updateColumnIcon();

    binding.rvThumbnails.setLayoutManager(new GridLayoutManager(getContext(), adapter.getColumnCount()));

    // Removing before reassigning keeps exactly one spacing decoration attached; adding without it
    // would stack spacings.
    removeItemDecoration();
    currentDecoration = decorations.getDecoration(adapter.getColumnCount());
    binding.rvThumbnails.addItemDecoration(currentDecoration);

    int currentPage = ThumbnailManager.getInstance().getCurPageIndex();
    binding.rvThumbnails.getLayoutManager().scrollToPosition(currentPage);
    binding.rvThumbnails.getAdapter().notifyDataSetChanged();
  }

  /**
   * Method description 根据列数更新预览图标
   */
  private void updateColumnIcon() {
    // The icon shows the layout a tap would switch to. With 2 columns it shows three, with 3
    // columns it shows two, and in landscape it is hidden while keeping its space.
    if (adapter.getColumnCount() == 2) {
      binding.ivSecond.setVisibility(View.VISIBLE);
      binding.ivSecond.setImageResource(R.drawable.pdf_thumbnail_three_column);

    } else if (adapter.getColumnCount() == 3) {
      binding.ivSecond.setVisibility(View.VISIBLE);
      binding.ivSecond.setImageResource(R.drawable.pdf_thumbnail_two_column);

    } else {
      binding.ivSecond.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Before setupRecyclerView has run there is nothing to relayout.
    if (adapter != null) {
      adapter.setOrientation(newConfig.orientation);
      refreshLayout();
    }
  }
}
