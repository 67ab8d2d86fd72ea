/*
 * Abstract binding for one row of the tool list. It exposes the new-label text, the icon and the
 * name text, and holds the bound ToolItem that subclasses set through setToolItem.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.tool.model.ToolItem;

public abstract class ToolItemBinding extends ViewDataBinding {
  public final TextView newLabel;

  public final AppCompatImageView iconImage;

  public final TextView nameText;

  @Bindable
  protected ToolItem mToolItem;

  protected ToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newLabel, AppCompatImageView iconImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newLabel = newLabel;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  public abstract void setToolItem(ToolItem toolItem);
}
