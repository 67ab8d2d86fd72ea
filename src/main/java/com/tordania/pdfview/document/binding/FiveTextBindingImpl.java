/*
 * Finds the five text views of its layout by id and passes them, along with the ConstraintLayout
 * root, to FiveTextBinding. It binds no variables and watches no observables, so its only state is
 * the dirty mask. invalidateAll sets 0x1 and requests a rebind, and executeBindings clears the
 * mask without writing to any view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.R;

public class FiveTextBindingImpl extends FiveTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.tv_title, 1);
        sparseIndices.put(R.id.tv_content, 2);
        sparseIndices.put(R.id.tv_link, 3);
        sparseIndices.put(R.id.tv_left, 4);
        sparseIndices.put(R.id.tv_right, 5);
    }

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;
    public FiveTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0 and the five ids above in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIndices));
    }
    private FiveTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order, not slot order: content (2), left (4), link (3),
        // right (5), then title (1).
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[2] , (android.widget.TextView) bindings[4] , (android.widget.TextView) bindings[3] , (android.widget.TextView) bindings[5] , (android.widget.TextView) bindings[1] );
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
        // No observables are watched, so no local id is ever handled here.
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
