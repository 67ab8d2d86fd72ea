/*
 * Abstract data-binding base for a layout that holds one CheckLineView. The subclass passes that
 * view, with the binding component, root and observable-field count, through the constructor, and
 * the view is then exposed as a public final field.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckLineView;

public abstract class AbstractCheckLineBinding extends ViewDataBinding {

  public final CheckLineView checkLineView;

  protected AbstractCheckLineBinding(Object bindingComponent , View root,
      int localFieldCount,
      CheckLineView checkLineView) {
    super(bindingComponent , root , localFieldCount);
    this.checkLineView = checkLineView;
  }
}
