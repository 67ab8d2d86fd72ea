/*
 * Holds typed references to the views of a share layout (a scroll view, two containers, text views
 * and image views) plus the TSViewModel they display, as the base for a concrete binding. A
 * subclass passes every view in through the constructor, and since the fields are final they stay
 * fixed for the binding's life. The subclass also implements setViewModel, which stores the model
 * and arranges for the views to be refreshed from it.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

public abstract class BlueShareBinding extends ViewDataBinding {
    public final android.widget.ScrollView contentScrollView;
    public final android.widget.LinearLayout layoutContainer;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView picView;
    public final android.widget.TextView nameText;
    public final android.widget.TextView hintText;
    @Bindable
    protected TSViewModel viewModel;

    protected BlueShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView contentScrollView
        , LinearLayout layoutContainer
        , RelativeLayout topLayout
        , TextView titleText
        , ImageView iconView
        , TextView subtitleText
        , ImageView picView
        , TextView nameText
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentScrollView = contentScrollView;
        this.layoutContainer = layoutContainer;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.picView = picView;
        this.nameText = nameText;
        this.hintText = hintText;
    }
    /**
     * Implementations store the model, flag it dirty and schedule executeBindings so the views
     * bound to it are refreshed.
     */
    public abstract void setViewModel(TSViewModel viewModel);

}
