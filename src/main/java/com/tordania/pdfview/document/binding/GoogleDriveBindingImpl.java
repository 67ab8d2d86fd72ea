/*
 * Keeps a pull-to-refresh list screen in step with its view model. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under a lock and applies only the affected parts. The model's observable loading field is
 * registered in local slot 0, so its changes come back through onFieldChange as bit 0x1, which
 * updates only the spinner. Click and refresh listeners are reapplied only when the model changes
 * or on a full rebind.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class GoogleDriveBindingImpl extends GoogleDriveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills. Slots 0 to 3 have no
     * id entry here; they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.directory_scroll, 5);
        sViewsWithIds.put(R.id.directory_name, 6);
        sViewsWithIds.put(R.id.recycler_content, 7);
        sViewsWithIds.put(R.id.upload_file_to_google, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout3;
    private final android.widget.FrameLayout frameContainer;
    // listeners
    private RefreshListener refreshListener;
    // 0x1 for the loading field, 0x2 for the view model, 0x4 for a full rebind
    private long mDirtyFlags = -1L;

    public GoogleDriveBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoogleDriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.directoryName.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings pass applies the loading state and
        // both listeners even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the driveViewModel id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BindingVariables.driveViewModel == variableId) {
            setViewModel((GoogleDriveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GoogleDriveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next pass read the new model's loading field and reinstall both
        // listeners.
        notifyPropertyChanged(BindingVariables.driveViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRefreshingChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
        // Only an _all notification sets the loading bit. Any other field id returns false, so no
        // rebind follows.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and is applied by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> ViewModelIsLoading = null;
        boolean viewModelIsLoading = false;
        SwipeRefreshLayout.OnRefreshListener viewModelOnRefreshListener = null;
        GoogleDriveViewModel viewModel = this.viewModel;
        RefreshListener viewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                ViewModelIsLoading = viewModel.loading;
            }
            // With no model, null is registered in slot 0, which drops any observer left on a
            // previous model's loading field.
            updateRegistration(0, ViewModelIsLoading);
            // safeUnbox turns a missing model, field or value into false, so the spinner stops.
            viewModelIsLoading = safeUnbox(ViewModelIsLoading != null ? ViewModelIsLoading.get() : null);

            // Example: if only loading changed, the flags are 0x1, and 0x1 & 0x6 is 0. The
            // listeners are then left as they are, and only setRefreshing runs below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelOnRefreshListener = viewModel.refreshListener;
                // One RefreshListener instance is reused across passes and just repointed at the
                // current model.
                RefreshListener listener = this.refreshListener;
                if (listener == null) {
                    listener = new RefreshListener();
                    this.refreshListener = listener;
                }
                viewModelClickListener = listener.setValue(viewModel);
            }
        }
        // When the model was set to null, both listener values stay null here, so the click and
        // refresh handlers are removed.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setOnClick(this.directoryName, viewModelClickListener);
            this.swipeRefresh.setOnRefreshListener(viewModelOnRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.swipeRefresh.setRefreshing(viewModelIsLoading);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel value;
        /**
         * Returns null for a null model, so no click handler is installed without a target;
         * otherwise it returns this same instance.
         */
        public RefreshListener setValue(com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onFirstClick(arg0); 
        }
    }
}
