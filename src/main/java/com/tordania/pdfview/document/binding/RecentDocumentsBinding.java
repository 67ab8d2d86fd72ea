/*
 * Binds the recent-documents panel: a SwipeRefreshLayout root around a RecyclerView, driven by a
 * ToolRecentDocumentModel. The model serves as the refresh listener. Its refreshRequested
 * ObservableBoolean is watched in local slot 0, so when it changes bit 0x1 is set and the spinner
 * state is applied again on the next pass. Bits: 0x1 refreshing, 0x2 model, 0x4 invalidateAll.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.tordania.pdfview.document.BR;
import com.tordania.pdfview.document.R;

public class RecentDocumentsBinding extends ToolRecentPanelBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has an id but no binding expressions, so it is mapped to slot 1.
        sViewsWithIds.put(R.id.recycler_content, 1);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public RecentDocumentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the refresh layout root and 1 is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecentDocumentsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for refreshRequested.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; other ids return false.
            if (BR.viewModel == variableId) {
                setViewModel((com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onObservableChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.observable) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelRefreshing = null;
        // Stays false when there is no model or no flag, which turns the spinner off.
        boolean refreshLayoutandroidRefreshing = false;
        com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolRecentDocumentModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshRequested;
                }
                // Moves the slot 0 observer to the current model's refreshRequested; with no model
                // it is passed null and nothing is watched.
                updateRegistration(0, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    refreshLayoutandroidRefreshing = viewModelRefreshing.get();
                }
        }




        // Mask 0x6 attaches the listener again only for a new model or an invalidateAll, not when
        // just the refreshing flag changes; a null model removes it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.refreshLayout.setOnRefreshListener(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any dirty bit applies the spinner state again from the flag read above.
            this.refreshLayout.setRefreshing(refreshLayoutandroidRefreshing);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
