/*
 * Concrete title bar binding. It finds the close icon, toast and password label by id, passes them
 * with the root to TitleBarBinding, and accepts a TitleBarVM through setVariable. No binding
 * expressions use the model, so executeBindings only clears the dirty flags.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.toolbar.titlebar.TitleBarVM;

public class TitleBarBindingImpl extends TitleBarBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slot 0 is the tagged root; these three id-only views fill slots 1 to 3.
    viewIdMap.put( R.id.close , 1 );
    viewIdMap.put( R.id.toast , 2 );
    viewIdMap.put( R.id.input_psswd , 3 );
  }

  public TitleBarBindingImpl(DataBindingComponent bindingComponent , View root) {
    this( bindingComponent , root , mapBindings  ( bindingComponent , root , 4 , includedLayouts , viewIdMap ) );
  }

  /**
   * Only stores the model. It sets no dirty bit, sends no property notification and requests no
   * rebind.
   */
  public void setTitleBarVM(TitleBarVM titleBarVM) {
    this.mTitleBarVM = titleBarVM;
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
      // Any non-zero value works here, because executeBindings clears it without checking bits.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable( int variableId , Object variable ) {
    boolean variableSet = true;
    if ( BindingIds.titleBarVM == variableId ) {
      setTitleBarVM( (TitleBarVM) variable );
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private TitleBarBindingImpl(DataBindingComponent bindingComponent , View root , Object[] bindings) {
    // Slots: 1 close, 3 inputPsswd, 0 rootLayout, 2 toast, in the order TitleBarBinding's
    // constructor expects.
    super(bindingComponent, root, 0 , (ImageView) bindings[1],
        (TextView) bindings[3],
        (RelativeLayout) bindings[0],
        (TextView) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange( int localFieldId , Object object , int fieldId ) {
    return false;
  }
}
