/*
 * Abstract base for the label-editing screen binding: it holds the list, the empty-state stub, the
 * title field, the save button and the toolbar, plus a bindable LabelModifyVM, and leaves
 * setViewModel to the concrete subclass.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;

public abstract class LabelModifyBinding extends android.databinding.ViewDataBinding {

    // views
    public final com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView;
    /**
     * Wraps a ViewStub, so the empty view and its binding exist only once the stub is inflated.
     */
    public final android.databinding.ViewStubProxy emptyStub;
    /**
     * LabelModifyFragmentBinding caps this field at 32 characters and wires saveButton's click on
     * its first binding pass.
     */
    public final android.widget.EditText titleEdit;
    public final android.widget.TextView saveButton;
    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;
    // variables
    @Bindable
    protected com.tordania.pdfview.document.label.labelModify.LabelModifyVM mViewModel;

    protected LabelModifyBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView
            , android.databinding.ViewStubProxy emptyStub
            , android.widget.EditText titleEdit
            , android.widget.TextView saveButton
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyStub = emptyStub;
        this.titleEdit = titleEdit;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(com.tordania.pdfview.document.label.labelModify.LabelModifyVM viewModel);
}
