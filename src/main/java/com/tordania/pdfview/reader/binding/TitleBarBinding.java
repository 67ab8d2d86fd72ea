/*
 * Abstract binding for the title bar: a RelativeLayout root with a close icon and two text views,
 * plus a bindable TitleBarVM. The subclass passes the four views through the constructor in
 * parameter order.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.toolbar.titlebar.TitleBarVM;

public abstract class TitleBarBinding extends ViewDataBinding {

  @Bindable
  protected TitleBarVM mTitleBarVM;

  public final ImageView close;

  public final TextView inputPsswd;

  public final RelativeLayout rootLayout;

  public final TextView toast;

  /**
   * The arguments are stored unchanged, so callers must keep the order close, inputPsswd,
   * rootLayout, toast.
   */
  protected TitleBarBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView close,
      TextView inputPsswd,
      RelativeLayout rootLayout,
      TextView toast) {
    super(bindingComponent, root, localFieldCount);
    this.close = close;
    this.inputPsswd = inputPsswd;
    this.rootLayout = rootLayout;
    this.toast = toast;
  }
}
