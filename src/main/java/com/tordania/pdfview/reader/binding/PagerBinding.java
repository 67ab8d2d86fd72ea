/*
 * Abstract binding for a layout that wraps a single ViewPager and keeps a GuideDialog as its
 * bindable model, which the subclass sets through setPagerViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordania.pdfview.reader.shell.gesture.GuideDialog;

/**
 * Base binding for a layout holding a single ViewPager driven by a GuideDialog.
 */
public abstract class PagerBinding extends ViewDataBinding {

  public final ViewPager viewPager;

  /**
   * Typed as GuideDialog and not as a view model class; the subclass binds the pager from it.
   */
  @Bindable
  protected GuideDialog pagerViewModel;

  protected PagerBinding(Object bindingComponent, View root, int localFieldCount,
      ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setPagerViewModel(GuideDialog pagerViewModel);
}
