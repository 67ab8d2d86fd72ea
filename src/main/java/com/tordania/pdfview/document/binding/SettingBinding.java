/*
 * Declares the abstract binding for the settings screen. It exposes the screen's three rows with
 * their labels and values, and holds a bindable SettingViewModel. A subclass fills the view fields
 * once through the constructor and implements setViewModel to bind the model.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.settings.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {

  public final TextView labelOne;
  public final TextView labelTwo;
  public final RelativeLayout rowOne;
  public final TextView valueOne;
  public final TextView valueTwo;

  /**
   * Assigned through the subclass's setViewModel.
   */
  @Bindable
  protected SettingViewModel viewModel;
  public final RelativeLayout rowTwo;
  public final TextView valueThree;
  public final RelativeLayout rowThree;
  public final TextView valueFour;

  /**
   * The nine views arrive in a mixed order of labels, rows and values that differs from the field
   * declaration order; callers must match the parameter list exactly, or the same-typed views will
   * land in the wrong fields.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelOne, TextView labelTwo, RelativeLayout rowOne, TextView valueOne, TextView valueTwo, RelativeLayout rowTwo,
      TextView valueThree, RelativeLayout rowThree,  TextView valueFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.rowOne = rowOne;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.rowTwo = rowTwo;
    this.valueThree = valueThree;
    this.rowThree = rowThree;
    this.valueFour = valueFour;
  }

  /**
   * The implementation stores the model and marks the binding for rebinding.
   */
  public abstract void setViewModel(SettingViewModel viewModel);

}
