/*
 * Abstract base for the OneDrive browsing screen binding. It exposes the root layout, a
 * horizontally scrolling path view, empty and status texts, the file list, the toolbar and a
 * swipe-to-refresh wrapper. It also holds a bindable OneDriveViewModel whose setter the concrete
 * subclass implements.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class OneDriveBinding extends android.databinding.ViewDataBinding {

    // views
    public final com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView pathScrollView;
    public final TextView emptyText;
    public final TextView statusText;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final KSToolbar toolbar;
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Bindable
    protected com.tordania.pdfview.document.clouddocument.viewModel.OneDriveViewModel viewModel;

    /**
     * Parameters follow a different order from the field declarations. emptyText and statusText
     * are both TextViews, so passing them swapped compiles and quietly exchanges the two views.
     */
    protected OneDriveBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , LinearLayout rootLayout
            , BouncyHorizontalScrollView pathScrollView
            , TextView emptyText
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , KSToolbar toolbar
            , TextView statusText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.pathScrollView = pathScrollView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
    public abstract void setViewModel(OneDriveViewModel viewModel);
}
