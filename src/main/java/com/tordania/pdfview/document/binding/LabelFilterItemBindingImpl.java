/*
 * Builds a LabelFilterItemBinding from an inflated item whose root and OK text view fill slots 0
 * and 1. setViewModel only stores the model, and executeBindings clears the dirty mask without
 * writing to either view, so no view here depends on the model.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;

public class LabelFilterItemBindingImpl extends LabelFilterItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the OK view needs an id; slot 0, the root, has no entry.
     */
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.ok, 1);
    }

    private long dirtyFlags = -1;
    public LabelFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIndices));
    }
    private LabelFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed to the base class as rootView, so this class keeps no separate root
        // field.
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.LinearLayout) bindings[0] , (android.widget.TextView) bindings[1] );
        // Clears the root's layout tag once it is held.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, so hasPendingBindings stays true until
                // executeBindings runs.
                dirtyFlags = 0x2L;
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
        // Accepts only the viewModel id; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.document.label.labelFilter.LabelFilterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; the mask and the views stay as they are.
     */
    public void setViewModel(com.tordania.pdfview.document.label.labelFilter.LabelFilterVM ViewModel) {
        this.viewModel = ViewModel;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
