/*
 * Binds the loading layout, which has no variables and no observed fields. The static id table and
 * mapBindings locate the root LinearLayout and four child views by slot and pass them up to
 * LoadingBinding. The dirty flags track only whether a bind is still pending, so invalidateAll and
 * executeBindings just set and clear them.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.R;

public class LoadingBindingImpl extends LoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to its slot in the bindings array, and slot 0 is kept for the root; for
    // example, R.id.cancel lands in bindings[4].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_text, 1);
    sViewsWithIds.put(R.id.loading_size, 2);
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(R.id.cancel, 4);
  }
  // views
  private final LinearLayout mboundView0;
  /**
   * Starting at -1 means every bit is set, so hasPendingBindings reports true until the first bind
   * runs.
   */
  private long mDirtyFlags = -1L;

  public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange always returns false. The
    // casts follow the base constructor's parameter order, so cancel comes from slot 4 and loading
    // text from slot 1.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[1],
        (android.widget.ProgressBar) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind pass.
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
    return true;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound here, so a pass only reads the flags and clears them under the lock;
    // hasPendingBindings then returns false.
    long mDirtyFlags = 0;
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
  }
}
