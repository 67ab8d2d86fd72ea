/*
 * Base type for the receive screen's binding. It exposes the icon, the title layout, the title bar
 * and the content list as public final view references, holds the bound ReceiverVM in a bindable
 * field, and leaves setViewModel for a subclass to implement.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.wifi.transfer.ui.receive.ReceiverVM;

public abstract class ReceiverBinding extends ViewDataBinding {
    public final ImageView iconView;
    @Bindable
    protected ReceiverVM mViewModel;
    public final LinearLayout titleLayout;
    public final LinearLayout titleBar;
    public final RecyclerView contentList;

    /**
     * _localFieldCount fixes how many observables the subclass may register with ViewDataBinding;
     * ReceiverBindingImpl passes 8.
     */
    protected ReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , LinearLayout titleLayout
            , LinearLayout titleBar
            , RecyclerView contentList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleLayout = titleLayout;
        this.titleBar = titleBar;
        this.contentList = contentList;
    }

    public abstract void setViewModel(ReceiverVM viewModel);
}
