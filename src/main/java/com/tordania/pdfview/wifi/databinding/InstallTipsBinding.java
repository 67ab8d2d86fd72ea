package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

/**
 * Base binding for the install tips screen. It holds the InstallTipsVM given to setViewModel and
 * exposes the back icon, QR code and tips views, which are fixed at construction.
 */
public abstract class InstallTipsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.tordania.pdfview.wifi.transfer.ui.hotspot.InstallTipsVM mViewModel;

    // views
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView qrCodeView;
    public final android.widget.TextView tipsText;


    // variable setters
    public abstract void setViewModel(com.tordania.pdfview.wifi.transfer.ui.hotspot.InstallTipsVM viewModel);


    protected InstallTipsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.ImageView qrCodeView
        , android.widget.TextView tipsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.qrCodeView = qrCodeView;
        this.tipsText = tipsText;
    }
}
