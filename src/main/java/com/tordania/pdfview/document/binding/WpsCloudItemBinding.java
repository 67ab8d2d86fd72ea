/*
 * Abstract data-binding holder for a list row that publishes its divider, icon, title and detail
 * views as public final fields. Unlike the other holders, it declares no abstract setViewModel, so
 * the bindable model field is set only by a subclass's own method.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.document.clouddocument.viewModel.WPSCloudViewModel;

public abstract class WpsCloudItemBinding extends ViewDataBinding  {
    // variables
    @Bindable
    protected WPSCloudViewModel viewModel;
    // views
    public final View divider;
    public final ImageView icon;
    public final TextView title;
    public final TextView detail;

    protected WpsCloudItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView icon, TextView title, TextView detail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.detail = detail;
    }

}
