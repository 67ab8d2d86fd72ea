/*
 * Abstract binding for one list item that exposes the icon, the title and the root RelativeLayout
 * as final fields, each set once by the subclass constructor.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for the icon, the title and the layout of one item. The layout is the root view.
 */
public abstract class CloudFolderItemBinding extends ViewDataBinding {

  public final ImageView radarIcon;
  public final RelativeLayout itemLayout;
  public final TextView title;

  /**
   * The parameter order is icon, layout, title. The subclass maps those to bindings slots 1, 0 and
   * 2.
   */
  protected CloudFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView radarIcon, RelativeLayout itemLayout, TextView title) {
    // The local field count is the number of observed fields that the base tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.radarIcon = radarIcon;
    this.itemLayout = itemLayout;
    this.title = title;
  }
}
