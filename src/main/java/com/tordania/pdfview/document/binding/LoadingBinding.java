/*
 * Declares the abstract binding for the loading layout. It exposes its cancel label, size label,
 * loading text and progress bar as public final fields. A subclass constructor fills these fields
 * once from the views it has already mapped.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadingBinding extends ViewDataBinding {

  public final TextView cancelButton;
  public final TextView loadingSize;
  public final TextView loadingText;
  public final ProgressBar progress;

  /**
   * The subclass passes the views in this parameter order, which is not the order of the view ids
   * in its own map.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView loadingSize, TextView loadingText, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.loadingSize = loadingSize;
    this.loadingText = loadingText;
    this.progress = progress;
  }
}
