/*
 * Abstract binding that exposes a toolbar and a web view with a bindable RegisterModel;
 * RegisterBindingImpl supplies the views and implements setViewModel.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;

import com.tordania.pdfview.user.modelview.RegisterModel;

public abstract class RegisterBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected RegisterModel viewModel;
    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;
    public final android.webkit.WebView webView;
    /**
     * The web view comes before the toolbar in this signature, the reverse of the field order.
     */
    protected RegisterBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.webkit.WebView webView, com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
    public abstract void setViewModel(com.tordania.pdfview.user.modelview.RegisterModel viewModel);
}
