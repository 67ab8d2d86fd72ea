/*
 * Abstract data-binding holder that exposes a list view and a toolbar from the inflated layout as
 * public final fields. Subclasses store the bindable view model through setViewModel.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordania.pdfview.document.label.labelChoose.LabelChooseVM;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class LabelChooseBinding extends ViewDataBinding  {
    // views
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    protected LabelChooseVM viewModel;
    public final KSToolbar toolbar;

    /**
     * Arguments are stored as given; the subclass picks them out of its bindings array.
     */
    protected LabelChooseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, KSToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LabelChooseVM ViewModel);

}
