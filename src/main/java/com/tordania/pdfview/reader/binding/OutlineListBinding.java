/*
 * Declares the outline list layout and its bindable OBListViewModel. The layout has an
 * EmptyRecyclerView for entries and an empty-state stub wrapped in ViewStubProxy. getViewModel
 * returns whatever setViewModel last stored, which is null before the first call.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;

import com.tordania.pdfview.reader.shell.outline.recyclerView.OBListViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;

public abstract class OutlineListBinding extends ViewDataBinding {

    public final ViewStubProxy emptyLayout;
    public final EmptyRecyclerView mainList;
    @Bindable
    protected OBListViewModel viewModel;

    protected OutlineListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewStubProxy emptyLayout
            , EmptyRecyclerView mainList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.mainList = mainList;
    }

    public abstract void setViewModel(OBListViewModel viewModel);

    public OBListViewModel getViewModel() {
        return viewModel;
    }

}
