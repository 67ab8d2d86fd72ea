/*
 * Finds the four text views of its layout by id and passes them, with the ConstraintLayout root,
 * to FourTextBinding. There are no variables or observables, so invalidateAll only sets 0x1 and
 * requests a rebind, and executeBindings clears that bit without touching a view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class FourTextBindingImpl extends FourTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 here match the base constructor's parameter order; slot 0, the root, has no
     * entry.
     */
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.title, 1);
        sparseIndices.put(R.id.tv_content, 2);
        sparseIndices.put(R.id.tv_left, 3);
        sparseIndices.put(R.id.tv_right, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;
    public FourTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIndices));
    }
    private FourTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[1] , (android.widget.TextView) bindings[2] , (android.widget.TextView) bindings[3] , (android.widget.TextView) bindings[4] );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once the reference is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so every notice returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing is the whole pass; hasPendingBindings returns false afterwards.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
