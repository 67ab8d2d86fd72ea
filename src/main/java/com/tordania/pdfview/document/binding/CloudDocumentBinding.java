/*
 * Binds one cloud-document row: a LinearLayout root holding a TextView whose clicks go to the
 * bound ToolCloudDocumentModel's onPickClick. setViewModel and invalidateAll only set dirty bits
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * installs the click listener on actionText, or null when no model is bound. A single
 * CloudDocumentClickListener is created on first need and is then pointed at each new model rather
 * than built again.
 */
package com.tordania.pdfview.document.binding;

import android.view.View;

import com.tordania.pdfview.document.BR;

public class CloudDocumentBinding extends CloudDocumentItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    private CloudDocumentClickListener mViewModelPickClickAndroidViewViewOnClickListener;
    private final android.widget.LinearLayout container;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CloudDocumentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 2 views: index 0 is the root LinearLayout and index 1 is the
        // TextView passed up as actionText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CloudDocumentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings sees the 0x2 bit and wires the click listener.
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
            // Only BR.viewModel is accepted and any other id returns false; a value of the wrong
            // type throws ClassCastException from the cast.
            if (BR.viewModel == variableId) {
                setViewModel((com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setViewModel arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelPickClickAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel viewModel = this.mViewModel;

        // Mask 0x3 matches either a new model (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the click handler on actionText is
                // cleared.
                if (viewModel != null) {
                    // read viewModel::onPickClick
                    viewModelPickClickAndroidViewViewOnClickListener = (((mViewModelPickClickAndroidViewViewOnClickListener == null) ? (mViewModelPickClickAndroidViewViewOnClickListener = new CloudDocumentClickListener()) : mViewModelPickClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }




        if ((dirtyFlags & 0x3L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.actionText, viewModelPickClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CloudDocumentClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel value;
        /**
         * Returns null for a null model so the caller installs no listener, and otherwise returns
         * itself for chaining.
         */
        public CloudDocumentClickListener setValue(com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here, because executeBindings only hands out this listener after
            // setValue with a non-null model.
            this.value.onPickClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
