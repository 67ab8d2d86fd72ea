/*
 * Concrete ClearUserInfoBinding for a layout with no variables. The constructor finds the toolbar
 * by id in slot 2 and takes the root linear layout and frame from slots 0 and 1. invalidateAll and
 * executeBindings only set and clear a single flag bit, and no observable is ever registered, so
 * after the first pass the views are never touched again.
 */
package com.tordania.pdfview.user.databinding;

import android.view.View;

import com.tordania.pdfview.user.R;

public class ToolbarLayoutBinding extends ClearUserInfoBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.FrameLayout frameContainer;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 leaves no observable slots, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[2]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id yet stores nothing, because the class has no bindable variable
        // field.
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
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
