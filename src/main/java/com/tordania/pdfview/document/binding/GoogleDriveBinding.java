/*
 * Abstract data-binding holder for a screen with a scrollable file list. The constructor receives
 * the root layout, the directory scroller and its label, the list, the pull-to-refresh container,
 * the toolbar and the upload button, and publishes them as public final fields. A subclass
 * supplies setViewModel, which stores the bindable view model and decides how view state follows
 * it.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.clouddocument.viewModel.GoogleDriveViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class GoogleDriveBinding extends ViewDataBinding  {
    // views
    public final LinearLayout rootLayout;
    public final BouncyHorizontalScrollView directoryScroll;
    public final TextView directoryName;
    public final RecyclerView recyclerContent;
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    @Bindable
    protected GoogleDriveViewModel viewModel;
    public final KSToolbar toolbar;
    public final TextView uploadButton;

    /**
     * Parameter order must match the casts a subclass makes from its bindings array, because each
     * argument is stored into the field of the same name without any check.
     */
    protected GoogleDriveBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, BouncyHorizontalScrollView directoryScroll, TextView directoryName, RecyclerView recyclerContent, SwipeRefreshLayout swipeRefresh, KSToolbar toolbar
            , TextView uploadButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.directoryScroll = directoryScroll;
        this.directoryName = directoryName;
        this.recyclerContent = recyclerContent;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.uploadButton = uploadButton;
    }

    public abstract void setViewModel(GoogleDriveViewModel ViewModel);

}
