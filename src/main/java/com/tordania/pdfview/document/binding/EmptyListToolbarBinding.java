/*
 * Abstract base for a screen with a toolbar, a list and an empty-state stub; it only stores the
 * three views a concrete subclass passes in and declares no bindable variables.
 */
package com.tordania.pdfview.document.binding;

public abstract class EmptyListToolbarBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.databinding.ViewStubProxy emptyStub;
    public final com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView;
    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;

    protected EmptyListToolbarBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.databinding.ViewStubProxy emptyStub
            , com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        // The empty view sits behind a ViewStubProxy and exists only after the stub is inflated.
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
