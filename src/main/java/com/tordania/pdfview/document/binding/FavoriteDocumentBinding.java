/*
 * Abstract binding base that exposes an EmptyRecyclerView and the proxy for an empty-state stub as
 * final public fields. Subclasses locate both views and pass them, with their count of observed
 * fields, to this constructor.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;

public abstract class FavoriteDocumentBinding extends ViewDataBinding {

    public final EmptyRecyclerView recyclerView;
    public final ViewStubProxy emptyStub;
    
    protected FavoriteDocumentBinding(Object bindingComponent, View root, int localFieldCount, EmptyRecyclerView recyclerView, ViewStubProxy emptyStub) {
        super(bindingComponent, root, localFieldCount);
         this.recyclerView = recyclerView;
         this.emptyStub = emptyStub;
    }


}
