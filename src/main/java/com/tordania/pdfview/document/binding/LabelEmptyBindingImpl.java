/*
 * Wires the empty-state text so that a tap calls the current LabelEmptyVM's onAddClick with the
 * tapped view. The listener is built once, with this binding as its callback, and is attached only
 * on a full rebind. Because onIndexedClick reads viewModel at tap time, replacing the model needs
 * no new listener. Bit 0x1 marks a model change and bit 0x2 marks invalidateAll.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.document.BindingVariables;

public class LabelEmptyBindingImpl extends LabelEmptyBinding implements com.tordania.pdfview.document.listeners.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map is needed, because both views are found through their layout tags.
     */
    private static final SparseIntArray sparseIndices = null;

    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1;
    public LabelEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIndices));
    }
    private LabelEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // bindings
                , (android.widget.TextView) bindings[1] );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears both tags once the views are held.
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.tordania.pdfview.document.listeners.ClickListener(this, 1);
        // Runs after the listener is built, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only marks the model bit; executeBindings never tests 0x1, because the click path
            // reads the model when the tap happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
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
        com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM viewModel = this.viewModel;
        // Only the 0x2 bit from invalidateAll attaches the listener; a model change alone leaves
        // 0x1, and 0x1 & 0x2 = 0, so nothing is rewritten.
        if ((dirtyFlags & 0x2L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.emptyText, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Copying the field into a local makes the null check and the call use the same model;
        // with no model the tap does nothing, and the int argument is not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAddClick(callbackArg_1);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
