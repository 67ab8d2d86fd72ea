/*
 * Binds a list row whose only view is the root CheckLineView, which mapBindings collects into slot
 * 0 and the private constructor hands to the parent as checkLineView. The binding carries no data.
 * executeBindings only consumes the dirty flags, setVariable drops every value, and onFieldChange
 * ignores every notification, so all it does is tag the root and expose the row view.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckLineView;

/**
 * Binding whose root view is itself the CheckLineView. It has no id map and no variables.
 */
public class PdfAnnotationLineItemBinding extends AbstractCheckLineBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  /**
   * Nonzero means a rebind is pending. After the constructor's invalidateAll it holds 1 until
   * executeBindings resets it to 0, and no view is touched either way.
   */
  private long mDirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  public PdfAnnotationLineItemBinding(DataBindingComponent bindingComponent , View root) {
    // A count of 1 means only the root view at index 0 is collected.
    this( bindingComponent , root , mapBindings  ( bindingComponent , root , 1 , includedLayouts , viewIdMap ) );
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized ( this ) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized ( this ) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized ( this ) {
      // Setting bit 0x1 makes hasPendingBindings true until the next executeBindings.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private PdfAnnotationLineItemBinding(DataBindingComponent bindingComponent , View root , Object[] bindings) {
    // A local field count of 0 means no observables are ever registered, which is why
    // onFieldChange can return false.
    super(bindingComponent, root, 0 , (CheckLineView) bindings[0]);
    this.checkLineView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange( int localFieldId , Object object , int fieldId ) {
    return false;
  }

  @Override
  public boolean setVariable( int variableId , Object variable ) {
    // This returns true for any id, so callers cannot detect that a variable was ignored.
    return true;
  }
}
