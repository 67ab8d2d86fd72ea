/*
 * Binds a DocumentViewModel to a pull-to-refresh list: the model becomes the SwipeRefreshLayout's
 * refresh listener, and its refreshing ObservableBoolean drives the spinner. Each change is
 * recorded as a bit in mDirtyFlags: 0x1 means refreshing changed, 0x2 means the model was replaced
 * and 0x4 means a full invalidation. setViewModel, onFieldChange and invalidateAll set these bits
 * and request a rebind. executeBindings later takes and clears the bits and updates only the views
 * they cover.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;

public class DocumentListBindingImpl extends DocumentListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps the recycler_content id to slot 1 of the bindings array. Slot 0 is the root
    // SwipeRefreshLayout, located by its tag, so mapBindings is asked for 2 views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_content, 1);
  }

  public DocumentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DocumentListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed fields: only the refreshing ObservableBoolean, registered as
    // local field 0.
    super(bindingComponent, root, 1
        , (android.support.v7.widget.RecyclerView) bindings[1]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
        );
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x4 alone already satisfies both masks in executeBindings, so
        // every view is rebound.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((DocumentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DocumentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass re-read refreshing from the new model and reset the refresh
        // listener. A null model yields no listener and a stopped spinner.
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRefreshingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onRefreshingChanged(ObservableBoolean Refreshing, int fieldId) {
    // Only a change reported as BindingVariables.all marks the spinner dirty; any other field id
    // returns false and is ignored.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change flagged while the views are
    // being updated keeps its bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableBoolean refreshingViewModelRefreshing = null;
    boolean refreshingViewModelRefreshingGet = false;
    DocumentViewModel viewModel = mViewModel;

    // Example: refreshing flips, giving dirtyFlags 0x1. 0x1 & 0x7 is nonzero, so the value is
    // re-read, while 0x1 & 0x6 is zero, so the listener is left alone.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshingViewModelRefreshing = viewModel.refreshing;
                }
                // Moves the observer to the current model's observable. With a null model this
                // passes null, so the old observable is no longer watched.
                updateRegistration(0, refreshingViewModelRefreshing);


                if (refreshingViewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    refreshingViewModelRefreshingGet = refreshingViewModelRefreshing.get();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Compiles only because DocumentViewModel is a SwipeRefreshLayout.OnRefreshListener, so pull
      // gestures go straight to the model.
      this.refreshLayout.setOnRefreshListener(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.refreshLayout.setRefreshing(refreshingViewModelRefreshingGet);
    }
  }
}
