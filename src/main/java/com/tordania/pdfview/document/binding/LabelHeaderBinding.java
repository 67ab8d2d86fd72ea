/*
 * Abstract view holder for a header made of an arrow ImageView, a RecyclerView, a content
 * FrameLayout and a header LinearLayout, bound to a LabelManagementVM. LabelHeaderBindingImpl
 * passes the views in and, through setViewModel, drives the offset of the list and frame and the
 * opacity of the header from the model's observables.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.label.labelManagement.LabelManagementVM;

public abstract class LabelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Stored by the subclass's setViewModel and read again on each binding pass.
   */
  @Bindable
  protected LabelManagementVM mViewModel;

  protected LabelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, RecyclerView recyclerView, FrameLayout contentFrame,
      LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
  }

  public abstract void setViewModel(@Nullable LabelManagementVM viewModel);
}
