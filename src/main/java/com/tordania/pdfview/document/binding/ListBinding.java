/*
 * Holds a list screen's EmptyRecyclerView and a ViewStubProxy for its empty view, each set once in
 * the constructor and kept in a public final field. The proxy wraps a stub that may not have been
 * inflated yet.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ListBinding extends ViewDataBinding {
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.databinding.ViewStubProxy emptyStub
        , com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
    }

    // views
    public final android.databinding.ViewStubProxy emptyStub;
    public final com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView recyclerView;
}
