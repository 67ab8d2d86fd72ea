/*
 * Base type for the send-failed screen's binding. It exposes the content list and the status text
 * view, holds the bound SendFailedVM in a bindable field, and leaves setViewModel to a subclass.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.wifi.transfer.ui.send.SendFailedVM;

public abstract class SendFailedBinding extends ViewDataBinding {
    public final RecyclerView contentList;
    public final TextView statusText;
    @Bindable
    protected SendFailedVM mViewModel;

    /**
     * Receives both views already cast by the subclass and forwards _localFieldCount, which sizes
     * the observable slots, to ViewDataBinding.
     */
    protected SendFailedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView contentList
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentList = contentList;
        this.statusText = statusText;
    }

    public abstract void setViewModel(SendFailedVM viewModel);
}
