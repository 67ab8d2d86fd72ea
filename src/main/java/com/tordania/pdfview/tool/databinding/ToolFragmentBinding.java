/*
 * Abstract binding for the tool page layout; it exposes only the RecyclerView and declares no
 * bindable variables.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ToolFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ToolFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
