/*
 * Abstract binding for the gesture layout: a DrawableLayout root, a bottom bar and two icons,
 * driven by a GestureVM. The concrete subclass implements setGestureVM and wires the icons and
 * title to the model.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.shell.gesture.DrawableLayout;
import com.tordania.pdfview.reader.shell.gesture.GestureVM;

public abstract class GestureLayoutBinding extends ViewDataBinding {

  public final DrawableLayout drawableLayout;

  public final LinearLayout llGestureBottom;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  @Bindable
  protected GestureVM mGestureVM;

  protected GestureLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      DrawableLayout drawableLayout,
      LinearLayout llGestureBottom,
      ImageView leftIcon,
      ImageView rightIcon) {
    super(bindingComponent, root, localFieldCount);
    this.drawableLayout = drawableLayout;
    this.llGestureBottom = llGestureBottom;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  public abstract void setGestureVM(GestureVM gestureVM);
}
