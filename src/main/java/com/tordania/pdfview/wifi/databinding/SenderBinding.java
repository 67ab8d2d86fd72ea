/*
 * Base type for the send screen's binding, with the same view fields as ReceiverBinding: a public
 * icon, title layout, title bar and content list. It keeps a SenderVM in a bindable field for a
 * subclass's setViewModel to fill.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.wifi.transfer.ui.send.SenderVM;

public abstract class SenderBinding extends ViewDataBinding {
    public final ImageView iconView;
    @Bindable
    protected SenderVM mViewModel;
    public final LinearLayout titleLayout;
    public final LinearLayout titleBar;
    public final RecyclerView contentList;

    /**
     * Stores the view references a subclass passes in and forwards _localFieldCount, the number of
     * observables that subclass will register, to ViewDataBinding.
     */
    protected SenderBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setViewModel(SenderVM viewModel);
}
