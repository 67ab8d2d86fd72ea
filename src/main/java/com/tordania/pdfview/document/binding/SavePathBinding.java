/*
 * Base for the save path screen binding. It exposes the list and toolbar views as public final
 * fields and keeps the SavePathViewModel that a subclass stores through setViewModel.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordania.pdfview.document.save.model.SavePathViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/**
 * 保存路径页的DataBinding
 * Save the DataBinding of the path page
 */
public abstract class SavePathBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can read it when a toolbar click arrives.
     */
    @Bindable
    protected SavePathViewModel viewModel;

    public final RecyclerView recyclerView;

    public final KSToolbar toolbar;

    protected SavePathBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
            , KSToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * 设置ViewModel
     * Set ViewModel
     */
    public abstract void setViewModel(SavePathViewModel viewModel);

}
