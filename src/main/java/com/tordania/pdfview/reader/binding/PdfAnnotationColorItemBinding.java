/*
 * Binds a one-view layout whose single mapped view is a check-mark view, handed to the
 * ColorItemBinding base. The layout has no variables or observed fields. The dirty flag therefore
 * only records whether the rebind requested in the constructor is still pending, and
 * executeBindings just clears it.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class PdfAnnotationColorItemBinding extends ColorItemBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public PdfAnnotationColorItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array; with no includes and no id map, only the tagged view
        // is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PdfAnnotationColorItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView) bindings[0]
        );
        // Clears the tag mapBindings used to find the view passed to the base, then attaches this
        // binding to the root so it can be looked up from the view.
        this.checkMark.setTag(null);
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

    /**
     * No variables are declared, so nothing is stored and the result is true for every id.
     */
    public boolean setVariable(int variableId, Object variable)  {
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
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x1, which
     * the first executeBindings pass resets to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
