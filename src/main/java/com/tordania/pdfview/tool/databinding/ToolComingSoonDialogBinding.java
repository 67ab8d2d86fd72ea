/*
 * Abstract view binding for the coming-soon dialog. It holds the two image views found in the
 * layout and the bound ComingSoonItem, which subclasses set through setComingSoonItem and render
 * into the views; @Bindable lets property-change notices refer to that field.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.tordania.pdfview.share.ui.widgets.view.CustomRoundAngleImageView;
import com.tordania.pdfview.tool.model.ComingSoonItem;

public abstract class ToolComingSoonDialogBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final CustomRoundAngleImageView roundedIconImage;

  @Bindable
  protected ComingSoonItem mComingSoonItem;

  protected ToolComingSoonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, CustomRoundAngleImageView roundedIconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.roundedIconImage = roundedIconImage;
  }

  public abstract void setComingSoonItem(ComingSoonItem comingSoonItem);
}
