/*
 * Base for a data-binding layout holding a frame and two image views, imgFontPlus and
 * imgFontReduce; a subclass constructor supplies all three once, after ViewDataBinding has been
 * given the root and the count of watched fields.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class FontSizeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fontFrame;

  @NonNull
  public final ImageView imgFontPlus;

  @NonNull
  public final ImageView imgFontReduce;

  protected FontSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fontFrame, ImageView imgFontPlus, ImageView imgFontReduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontFrame = fontFrame;
    this.imgFontPlus = imgFontPlus;
    this.imgFontReduce = imgFontReduce;
  }
}
