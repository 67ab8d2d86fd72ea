/*
 * Looks up the share-grid views once and binds no data. Four ids map to slots 1 to 4 and the root
 * container takes slot 0. Binding passes only set and clear one dirty bit.
 */
package com.tordania.pdfview.share.binding;

import com.tordania.pdfview.share.R;

public class ShareGridBinding extends ShareGridBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gridView, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.line, 3);
        // The cancel id takes slot 4, the last slot, yet it is passed first below because the base
        // constructor lists cancelButton first.
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public ShareGridBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // Five slots, one more than the highest index, 4.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }
    private ShareGridBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.tordania.pdfview.share.ui.widgets.share.view.KSPageIndicatorView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the root's lookup tag once the view has been found.
        this.container.setTag(null);
        setRootTag(root_);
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
    public boolean setVariable(int variableId, Object variable) {
            // Every id returns true, although there is no variable to set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, which ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
