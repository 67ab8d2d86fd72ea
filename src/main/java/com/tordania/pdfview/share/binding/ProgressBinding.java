/*
 * Binds a progress layout whose FrameLayout root holds a PDFCircleLoadView. The id table puts the
 * indicator in slot 1 and the root in slot 0. No data is bound afterwards, so binding passes only
 * clear the dirty flag.
 */
package com.tordania.pdfview.share.binding;

import com.tordania.pdfview.share.R;

public class ProgressBinding extends ProgressBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
    }

    // views
    private final android.widget.FrameLayout frame;

    public ProgressBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // Two slots: root at 0, progress at 1.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
    }
    private ProgressBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleLoadView) bindings[1]
            );
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending pass. executeBindings resets it to 0, so
                // hasPendingBindings returns false after one pass.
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
            // Any variable id is reported as handled; nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
