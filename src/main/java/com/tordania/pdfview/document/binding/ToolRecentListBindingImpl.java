/*
 * Binds a ToolRecentDocumentModel to a pull-to-refresh list: the model becomes the
 * SwipeRefreshLayout's refresh listener, and its loadMore ObservableBoolean decides whether the
 * spinner shows. The dirty bits are 0x1 for a loadMore change, 0x2 for a replaced model and 0x4
 * for a full invalidation. setViewModel, onFieldChange and invalidateAll set these bits and
 * request a rebind. executeBindings takes and clears them and updates only what they cover.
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
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel;

public class ToolRecentListBindingImpl extends ToolRecentListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // recycler_content is slot 1. Slot 0 is the root SwipeRefreshLayout, so two views are mapped.
    sViewsWithIds.put(R.id.recycler_content, 1);
  }

  public ToolRecentListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolRecentListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is loadMore, even though its handler is named
    // onRefreshingChanged.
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
        // 0x4 lies inside both 0x7 and 0x6, so an invalidation resets both the listener and the
        // spinner.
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
      setViewModel((ToolRecentDocumentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolRecentDocumentModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Example: a new model gives 0x2, which passes both masks, so loadMore is re-read and the
        // listener replaced. A null model leaves no listener and a stopped spinner.
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, so any other slot returns false.
        return onRefreshingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onRefreshingChanged(ObservableBoolean Refreshing, int fieldId) {
    // Only BindingVariables.all marks loadMore dirty; other field ids return false.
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
    // Taking and clearing the flags under the lock keeps bits set during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableBoolean refreshingViewModelLoadMore = null;
    boolean refreshingViewModelLoadMoreGet = false;
    ToolRecentDocumentModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadMore
                    refreshingViewModelLoadMore = viewModel.loadMore;
                }
                // Registers slot 0 on the current loadMore and drops the previous one, so a
                // replaced model's observable stops triggering rebinds.
                updateRegistration(0, refreshingViewModelLoadMore);


                if (refreshingViewModelLoadMore != null) {
                    // read viewModel.loadMore.get()
                    refreshingViewModelLoadMoreGet = refreshingViewModelLoadMore.get();
                }
    }
    // A loadMore change alone is 0x1, which fails this mask, so the listener is not reset in that
    // case.
    if ((dirtyFlags & 0x6L) != 0) {

      // Compiles only because ToolRecentDocumentModel is a SwipeRefreshLayout.OnRefreshListener.
      this.refreshLayout.setOnRefreshListener(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.refreshLayout.setRefreshing(refreshingViewModelLoadMoreGet);
    }
  }
}
