/*
 * Abstract binding for the reader's main screen. It exposes the title bar, bottom bar, content and
 * overlay frames and page-navigation views as public final fields, and holds a TitleBarVM and a
 * BottomBarVM for the concrete subclass to bind. The subclass passes each view into the
 * constructor in the order of its parameter list and implements the two setters.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.toolbar.bottombar.BottomBarVM;
import com.tordania.pdfview.reader.shell.toolbar.titlebar.TitleBarVM;

public abstract class MainLayoutBinding extends ViewDataBinding {

  public final TextView centerText;

  public final LinearLayout bottomLayout;

  public final TextView leftText;

  public final ImageView bookmarkIcon;

  public final FrameLayout contentFrame;

  public final LinearLayout topLayout;

  public final ImageView nextIcon;

  /**
   * A ViewStubProxy rather than a view: the toolbar layout exists only once the stub is inflated,
   * so code must check or inflate it before use.
   */
  public final ViewStubProxy toolbar;

  public final ImageView prevIcon;

  public final ImageView pageInfoIcon;

  public final ImageView menuIcon;

  public final FrameLayout overlayFrame;

  public final ConstraintLayout rootLayout;

  public final View divider;

  public final TextView pageNumText;

  public final TextView pageTotalText;

  public final TextView rightText;

  public final TextView titleText;

  @Bindable
  protected TitleBarVM titleBarVM;

  @Bindable
  protected BottomBarVM bottomBarVM;

  /**
   * Each argument is stored unchanged in the matching field, so the order of views at the call
   * site must match this parameter list.
   */
  protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView centerText,
      LinearLayout bottomLayout,
      TextView leftText,
      ImageView bookmarkIcon,
      FrameLayout contentFrame,
      LinearLayout topLayout,
      ImageView nextIcon,
      ViewStubProxy toolbar,
      ImageView prevIcon,
      ImageView pageInfoIcon,
      ImageView menuIcon,
      FrameLayout overlayFrame,
      ConstraintLayout rootLayout,
      View divider,
      TextView pageNumText,
      TextView pageTotalText,
      TextView rightText,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.centerText = centerText;
    this.bottomLayout = bottomLayout;
    this.leftText = leftText;
    this.bookmarkIcon = bookmarkIcon;
    this.contentFrame = contentFrame;
    this.topLayout = topLayout;
    this.nextIcon = nextIcon;
    this.toolbar = toolbar;
    this.prevIcon = prevIcon;
    this.pageInfoIcon = pageInfoIcon;
    this.menuIcon = menuIcon;
    this.overlayFrame = overlayFrame;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.pageNumText = pageNumText;
    this.pageTotalText = pageTotalText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules the views that depend on it
   * to be rebound.
   */
  public abstract void setBottomBarVM(BottomBarVM bottomBarVM);

  public abstract void setTitleBarVM(TitleBarVM titleBarVM);

  /**
   * Only the title bar model has a getter here; the bottom bar model is reachable only through
   * subclasses.
   */
  public TitleBarVM getTitleBarVM() {
    return titleBarVM;
  }
}
