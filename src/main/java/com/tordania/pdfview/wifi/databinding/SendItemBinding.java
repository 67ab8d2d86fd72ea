/*
 * Abstract base of the send-list row binding: it holds the SendFileItem given to setSendViewModel
 * and the check box and icon views, which are fixed at construction, while SendItemBindingImpl
 * supplies the setter and the binding logic.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

public abstract class SendItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem mSendViewModel;

    // views
    public final android.widget.CheckBox checkBox;
    public final android.widget.ImageView iconView;


    // variable setters
    public abstract void setSendViewModel(com.tordania.pdfview.wifi.transfer.ui.send.SendFileItem SendViewModel);


    /**
     * The subclass passes the views it found in the inflated layout, and they cannot be swapped
     * afterwards.
     */
    protected SendItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
    }
}
