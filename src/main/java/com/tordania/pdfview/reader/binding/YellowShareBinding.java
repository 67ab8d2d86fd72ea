/*
 * Holds the views of a share-text layout, fixed once at construction, together with the view model
 * that a subclass's setViewModel binds to them. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding before it stores the six views. A subclass must
 * therefore pass every view reference in that one call, and none of them can be replaced later.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

/**
 * Base for the share-text layout: it holds the bound views and the view model, and a subclass does
 * the binding.
 */
public abstract class YellowShareBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView shareText;

    public final android.widget.ScrollView scrollView;

    public final android.widget.FrameLayout rootLayout;

    @Bindable
    protected TSViewModel viewModel;

    protected YellowShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText, TextView detailText, TextView shareText, android.widget.ScrollView scrollView, android.widget.FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.shareText = shareText;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(TSViewModel vm);

}
