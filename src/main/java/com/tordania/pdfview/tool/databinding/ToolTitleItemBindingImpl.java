/*
 * Binds a ToolItem's title into the single TextView of the gray item row. The constructor maps the
 * two views out of the inflated root, clears their tags and marks everything dirty; setItem and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and writes the title once.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.tool.BindingVariables;
import com.tordania.pdfview.tool.model.ToolItem;

public class ToolTitleItemBindingImpl extends ToolTitleItemBinding {

  /**
   * No included layouts and no views found by id: both views are located by mapBindings through
   * their tags alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout rootLayout;
  /**
   * Read and written only inside synchronized blocks on this object.
   */
  private long dirtyFlags;

  public ToolTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: index 0 is the root LinearLayout and index 1 is the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
    // All bits start set, so the first executeBindings always writes the title.
    dirtyFlags = -1;
    rootLayout = (LinearLayout) bindings[0];
    // Clears the tags the mapping relied on, then setRootTag stores this binding on the root so it
    // can later be found from that view.
    rootLayout.setTag(null);
    textView.setTag(null);
    setRootTag(root);
    // Replaces the -1 above with 0x2; the first pass still writes the title.
    invalidateAll();
  }

  @Override
  public void setItem(ToolItem item) {
    // The field is assigned outside the lock; only the dirty bit is set under it.
    this.item = item;
    synchronized (this) {
      // Bit 0x1 marks a new item. Bit 0x2 is set by invalidateAll.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.toolItemId);
    // Schedules executeBindings instead of running it here, so several calls before the next frame
    // produce one write.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared under the lock, so a change made during binding stays pending
      // for the next pass.
      this.dirtyFlags = 0;
    }
    java.lang.String toolItemTitle = null;
    // Read once into a local, so one pass uses a single item even if setItem runs while it is
    // binding.
    com.tordania.pdfview.tool.model.ToolItem item = this.item;

    // Either bit triggers the read. A null item leaves the title null, and the text is set to
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.title
        toolItemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, toolItemTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a write is still owed, including the bits left by a setItem made during
      // a running pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 means rebind everything. executeBindings treats it the same as an item change.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only toolItemId is accepted. Any other id returns false and changes nothing.
      if (BindingVariables.toolItemId == variableId) {
        // Throws ClassCastException if the value is not a ToolItem.
        setItem((com.tordania.pdfview.tool.model.ToolItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (localFieldCount is 0), so field changes never trigger a
    // rebind.
    return false;
  }

}
