/*
 * Abstract data-binding holder for a compress screen. It keeps final public references to six
 * views of the inflated layout and a protected bindable view model, and leaves storing that model
 * to a concrete subclass's setViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.compress.CompressVM;

@SuppressWarnings("all")
public abstract class CompressBinding extends ViewDataBinding {

    @Bindable
    protected CompressVM viewModel;

    public final LinearLayout actionBar;
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView sizeText;
    public final TextView subtitleText;
    public final TextView titleText;


    /**
     * The views arrive already located by the subclass, and this constructor only stores them;
     * localFieldCount tells the base class how many observable slots to reserve.
     */
    protected CompressBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, FrameLayout container, TextView titleText, TextView subtitleText, LinearLayout actionBar, TextView sizeText){
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.sizeText = sizeText;
    }

    public  abstract void setViewModel(CompressVM viewModel);



}
