/*
 * Abstract base of the transfer-list row binding: it holds the FileItemViewModel given to
 * setViewModel and exposes the frame layout, icon and progress bar views fixed at construction,
 * while TransferItemBindingImpl implements the setter and binding.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

public abstract class TransferItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel mViewModel;

    // views
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView iconView;
    public final android.widget.ProgressBar progressBar;


    // variable setters
    public abstract void setViewModel(com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel viewModel);


    /**
     * Views come from the subclass's mapped layout array and cannot be replaced afterwards.
     */
    protected TransferItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView iconView
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }
}
