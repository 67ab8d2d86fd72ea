/*
 * Abstract binding for the cloud search screen. It holds a lazily inflated empty-state stub, the
 * result list, a title text and the toolbar, plus the bindable SearchCloudViewModel that
 * subclasses set.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.SearchCloudViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class SearchCloudBinding extends ViewDataBinding {

    @Bindable
    protected SearchCloudViewModel viewModel;

    /**
     * A proxy rather than a view, because the empty layout exists only after the stub is inflated.
     */
    public final ViewStubProxy emptyStub;
    public final EmptyRecyclerView recyclerView;
    public final TextView titleText;
    public final KSToolbar toolbar;

    protected SearchCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy emptyStub, EmptyRecyclerView recyclerView, TextView titleText, KSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which marks the binding dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SearchCloudViewModel viewModel);
}
