/*
 * Binds the toolbar, tab and pager layout, which has no variables or observed fields. A static
 * table maps three view ids to slots 1 to 3, with the root LinearLayout in slot 0. mapBindings
 * fills a four-slot array, and the constructor reorders it into ToolbarTabPagerBinding's
 * parameters. A single dirty bit marks a pending bind, and executeBindings clears it.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.ui.widgets.PDFTalLayout;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.PDFViewPager;

public class ToolbarTabPagerBindingImpl extends ToolbarTabPagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar is slot 1, the tab layout slot 2 and the pager slot 3.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ptl_favorite_label_tablayout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }
  // views
  private final LinearLayout mboundView0;
  /**
   * All bits start set, so a bind is pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ToolbarTabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarTabPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so onFieldChange never reports a change. The tab layout from slot 2 is
    // passed first to match the base constructor.
    super(bindingComponent, root, 0,
        (PDFTalLayout) bindings[2],
        (KSToolbar) bindings[1], (PDFViewPager) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // The pass reads and clears the flag under the lock; afterward, hasPendingBindings returns
    // false.
    long mDirtyFlags = 0;
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
  }
}
