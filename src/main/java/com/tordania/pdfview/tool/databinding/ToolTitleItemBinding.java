/*
 * Declares the binding for a one-text-view row: the text view is fixed at construction, and the
 * item is kept in a bindable field for setItem to replace.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.tool.model.ToolItem;

/**
 * Binding for a row showing one text view. Subclasses keep the item and refresh textView whenever
 * setItem is called.
 */
public abstract class ToolTitleItemBinding extends ViewDataBinding {

  public final TextView textView;
  @Bindable
  protected ToolItem item;

  protected ToolTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
  /**
   * Implementations store the item and schedule a rebind rather than writing the text straight
   * away.
   */
  public abstract void setItem(ToolItem item);

}
