/*
 * Concrete binding for the item layout, with no variables and no observed fields. The constructor
 * finds the views, clears the root's tag, tags the root with this binding and schedules one bind.
 * executeBindings only takes the dirty flag, since there is nothing to write to the views.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

/**
 * Variable-free binding for one item. Slot 0 is the item layout, which is the root.
 */
public class CloudFolderItemBindingImpl extends CloudFolderItemBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_item_radar_icon, 1);
    sViewsWithIds.put(R.id.tv_item_tittle, 2);
  }
  /**
   * All bits are set until invalidateAll narrows the value to 0x1 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public CloudFolderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are three slots: the root plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CloudFolderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange never matches a case.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (RelativeLayout) bindings[0],
        (TextView) bindings[2]);
    // itemLayout is the root in slot 0, so its tag is cleared here rather than in a private field.
    this.itemLayout.setTag(null);
    setRootTag(root);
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
    // Returns true for any id even though no variable is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    long mDirtyFlags = 0;
    // The flag is taken and cleared under the lock, which ends the pending state that
    // hasPendingBindings reports.
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
  }
}
