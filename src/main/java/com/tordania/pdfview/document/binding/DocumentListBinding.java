/*
 * Abstract view holder for a list screen that pairs a RecyclerView with a SwipeRefreshLayout and a
 * DocumentViewModel. DocumentListBindingImpl passes the views in through the constructor and
 * implements setViewModel, which makes the model the refresh listener and lets it drive the
 * spinner.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;

public abstract class DocumentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected DocumentViewModel mViewModel;

  protected DocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DocumentViewModel viewModel);
}
