/*
 * Abstract view holder for a panel that pairs a RecyclerView with a SwipeRefreshLayout and a
 * ToolRecentDocumentModel; subclasses hand in both views and implement setViewModel. Its model
 * field is named viewModel, not mViewModel as in the other bindings here.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel;

public abstract class ToolRecentPanelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected ToolRecentDocumentModel viewModel;

  protected ToolRecentPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ToolRecentDocumentModel viewModel);
}
