/*
 * LinearLayout that turns on system-window fitting through reflection when it is constructed. When
 * insets arrive, an optional listener may consume them first. Otherwise the default fitting
 * applies and the top padding is then dropped, so the left, right and bottom insets stay but the
 * top does not.
 */
package com.tordania.pdfview.share.common.bean;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiuiV6RootView extends LinearLayout {

  /**
   * When set and returning true, this replaces the default inset handling entirely.
   */
  private InsetsListener customInsetsListener;

  public MiuiV6RootView(Context context) {
    super(context);
    this.enableFitsSystemWindows();
  }

  public MiuiV6RootView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.enableFitsSystemWindows();
  }

  public MiuiV6RootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.enableFitsSystemWindows();
  }

  public void enableFitsSystemWindows() {
    try {
      Class[] fitSystemWindowParamTypes = {boolean.class};
      // The method is looked up and invoked by reflection; if any of the listed exceptions occurs,
      // it is swallowed and fitting stays as it was.
      Method fitSystemWindowMethod = View.class.getDeclaredMethod("setFitsSystemWindows", fitSystemWindowParamTypes);
      fitSystemWindowMethod.setAccessible(true);
      fitSystemWindowMethod.invoke(this, true);
    } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
    }
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    // A consuming listener skips both the default padding and the top-padding reset.
    if (customInsetsListener != null && customInsetsListener.onApplyWindowInsets(this, insets)) {
      return true;
    }
    boolean handled = super.fitSystemWindows(insets);
    setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());//clear the top padding added by fitSystemWindows
    return handled;
  }

  public void setCustomOnApplyWindowInsetsListener(InsetsListener insetsListener) {
    customInsetsListener = insetsListener;
  }

  /**
   * Return true to consume the insets, or false to fall back to the default handling.
   */
  public interface InsetsListener {
    boolean onApplyWindowInsets(View v, Rect insets);
  }
}
