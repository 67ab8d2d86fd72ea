/*
 * Declares the abstract binding for the search screen. It holds the bindable SearchViewModel and
 * exposes the toolbar, title, OK button, results list and empty-state stub. The subclass
 * implements setViewModel to store the model and schedule a rebind.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.document.fileBrowse.searchDocument.SearchViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class SearchBinding extends ViewDataBinding {
  /**
   * Set only through setViewModel; the subclass reads it during executeBindings.
   */
  @Bindable
  protected SearchViewModel viewModel;
  /**
   * Wraps a ViewStub, so the empty-state layout is created only when the stub is inflated, and the
   * proxy keeps its view and binding once inflated.
   */
  public final ViewStubProxy emptyStub;
  public final EmptyRecyclerView recyclerView;
  public final TextView okButton;
  public final TextView title;
  public final KSToolbar toolbar;

  /**
   * Subclasses must supply the views in this exact order.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy emptyStub,
      EmptyRecyclerView recyclerView, TextView okButton, TextView title, KSToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.okButton = okButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(SearchViewModel viewModel);

}
