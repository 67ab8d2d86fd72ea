/*
 * Binds a layout that is a single View with no IDs, variables or observed fields. Both static
 * tables are null, so mapBindings fills only slot 0 with the root. The constructor clears the
 * root's tag, marks it as this binding's root and invalidates; after that, executeBindings only
 * resets the dirty flag.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class SingleViewBinding extends ViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root is the only view this binding holds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views, since ViewBaseBinding only forwards its arguments to ViewDataBinding.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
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
        return true;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
