/*
 * Holds the views of the cloud document screen and the WPSCloudViewModel they show, as the base
 * for a concrete binding. The constructor receives each view already found in the inflated layout
 * and stores it in a public final field, so callers reach the toolbar, list, refresh layout and
 * text views directly. The view model is set only through the abstract setViewModel that a
 * subclass supplies.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.clouddocument.viewModel.WPSCloudViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/**
 * WPS版云文档DataBinding
 * WPS version cloud document DataBinding
 */
public abstract class CloudBinding extends ViewDataBinding {

    @Bindable
    protected WPSCloudViewModel viewModel;

    public final TextView emptyText;

    public final LinearLayout headerLayout;

    public final BouncyHorizontalScrollView scrollView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout contentLayout;

    public final KSToolbar toolbar;

    public final TextView statusText;

    /**
     * The horizontal scroll view argument ends up in scrollView. The bindingComponent, root and
     * localFieldCount go straight to ViewDataBinding.
     */
    protected CloudBinding(Object bindingComponent, View root, int localFieldCount
            , TextView emptyText
            , LinearLayout headerLayout
            , BouncyHorizontalScrollView horizontalScrollView,
                           RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                           LinearLayout contentLayout, KSToolbar toolbar, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.scrollView = horizontalScrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    /**
     * 设置WPSCloudViewModel
     * Set WPSCloudViewModel
     */
    public abstract void setViewModel(WPSCloudViewModel viewModel);

}
