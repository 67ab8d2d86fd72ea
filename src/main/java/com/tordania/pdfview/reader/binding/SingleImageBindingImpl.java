/*
 * Binds a layout whose only view is one ImageView and which has no observables to watch.
 * executeBindings just takes and clears the pending flag, so a rebind changes no view.
 */
package com.tordania.pdfview.reader.binding;

public class SingleImageBindingImpl extends SingleImageBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The single bit 0x1 means a refresh is pending. The -1 start keeps hasPendingBindings true
     * until invalidateAll sets the value to 0x1, and executeBindings then clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public SingleImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One entry, index 0, holds the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No observable slots are reserved, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0]
        );
        this.imageView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
