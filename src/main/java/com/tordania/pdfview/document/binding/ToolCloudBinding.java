/*
 * Holds the tool cloud screen's views as public final fields: its title, toolbar, empty and bottom
 * layouts, a BouncyHorizontalScrollView, a RecyclerView, a SwipeRefreshLayout and an included
 * CloudDocumentItemBinding. It also declares a bindable ToolCloudDocumentModel field, whose setter
 * the subclass supplies.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel;

public abstract class ToolCloudBinding extends ViewDataBinding {
    protected ToolCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.LinearLayout toolbarLayout
        , com.tordania.pdfview.document.binding.CloudDocumentItemBinding toolCloudContent
        , android.widget.LinearLayout emptyLayout
        , com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView scrollView
        , android.support.v7.widget.RecyclerView recyclerView
        , android.support.v4.widget.SwipeRefreshLayout refreshLayout
        , android.widget.LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.toolbarLayout = toolbarLayout;
        this.toolCloudContent = toolCloudContent;
        // Makes this binding the container of the included binding, so that binding's rebind
        // requests go through this one. It must follow the assignment above because it reads the
        // field.
        setContainedBinding(this.toolCloudContent);
        this.emptyLayout = emptyLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
    }

    // variables
    @Bindable
    protected ToolCloudDocumentModel viewModel;

    public abstract void setViewModel(com.tordania.pdfview.document.tooldocument.tooldocumentmodel.ToolCloudDocumentModel ViewModel);

    // views
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout toolbarLayout;
    /**
     * Holds the included layout's own binding rather than a view; its views are reached through
     * that binding's fields.
     */
    public final com.tordania.pdfview.document.binding.CloudDocumentItemBinding toolCloudContent;
    public final android.widget.LinearLayout emptyLayout;
    public final com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView scrollView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.LinearLayout bottomLayout;
}
