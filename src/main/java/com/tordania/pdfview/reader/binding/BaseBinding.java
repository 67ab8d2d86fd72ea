/*
 * Holds one image view for a data-binding layout; a subclass constructor hands the root, the count
 * of watched fields and that view to ViewDataBinding, and the reference never changes afterwards.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
