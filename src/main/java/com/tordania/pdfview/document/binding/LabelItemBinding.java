/*
 * Abstract view holder for one label row, exposing its CheckBox, its name TextView and a
 * LabelManagementVM field. Unlike the other bindings here, it declares no abstract setViewModel;
 * LabelItemBindingImpl supplies the views.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordania.pdfview.document.label.labelManagement.LabelManagementVM;

public abstract class LabelItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelName;

  @Bindable
  protected LabelManagementVM mViewModel;

  protected LabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView labelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.labelName = labelName;
  }
}
