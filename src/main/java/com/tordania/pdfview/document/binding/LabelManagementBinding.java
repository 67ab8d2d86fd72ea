/*
 * Abstract view holder with a container LinearLayout and a title TextView, bound to a
 * LabelManagementVM. LabelManagementBindingImpl hands in the views, keeps one more TextView
 * privately and implements setViewModel.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.label.labelManagement.LabelManagementVM;

public abstract class LabelManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this field when a click arrives, not when bindings execute.
   */
  @Bindable
  protected LabelManagementVM mViewModel;

  protected LabelManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable LabelManagementVM viewModel);
}
