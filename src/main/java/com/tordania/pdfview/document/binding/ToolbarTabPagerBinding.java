/*
 * Declares the abstract binding for a screen with a toolbar, a tab layout and a view pager,
 * exposing each as a public final field set by the subclass constructor.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.PDFTalLayout;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.PDFViewPager;

public abstract class ToolbarTabPagerBinding extends ViewDataBinding {
  public final PDFTalLayout favoriteLabelTabLayout;
  public final KSToolbar toolbar;
  public final PDFViewPager viewPager;

  /**
   * The tab layout comes first here, ahead of the toolbar, unlike the slot order in the subclass's
   * id map.
   */
  protected ToolbarTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFTalLayout favoriteLabelTabLayout, KSToolbar toolbar, PDFViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteLabelTabLayout = favoriteLabelTabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

}
