/*
 * Binds the path gallery layout, which has no variables. A PathGallery is the root view, and
 * inside it are a bouncy horizontal scroll view, a container and the first-path row. The static id
 * table maps five child ids to slots 1 to 5, and mapBindings fills a six-slot array that the
 * constructor hands to PathGalleryBinding in that class's parameter order. The dirty flag only
 * records a pending bind, which executeBindings clears.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class PathGalleryBindingImpl extends PathGalleryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers, not the order of the put calls, decide each view's position; the scroll view
    // is slot 1 even though its id is added fourth.
    sViewsWithIds.put(R.id.first_path, 3);
    sViewsWithIds.put(R.id.first_path_text, 4);
    sViewsWithIds.put(R.id.path_image, 5);
    sViewsWithIds.put(R.id.path_scroll_view, 1);
    sViewsWithIds.put(R.id.scroll_container, 2);
  }

  private long mDirtyFlags = -1L;

  public PathGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the PathGallery root in slot 0 plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PathGalleryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments are reordered from slot order to match the base constructor: first path (3),
    // its text (4), root gallery (0), image (5), scroll view (1), container (2).
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3],
        (android.widget.TextView) bindings[4], (com.tordania.pdfview.document.common.view.PathGallery) bindings[0],
        (android.widget.ImageView) bindings[5], (com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView) bindings[1],
        (android.widget.LinearLayout) bindings[2]);
    // The root view reached through the base class is the same object as bindings[0], so its tag
    // is cleared here.
    this.pathGallery.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests the first bind pass.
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
    // With no variables to apply, the pass just takes and resets the flags under the lock.
    long mDirtyFlags = 0;
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
  }
}
