/*
 * Generated base binding: the concrete binding passes the inflated layout's views into the
 * constructor, which stores each view once in a public final field. The screen's model lives in
 * mViewModel. Because that field is @Bindable, a change to it is reported under the BR.viewModel
 * id, and setViewModel in the concrete binding stores the model and refreshes the bound views.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

/**
 * Base binding for the Wi-Fi share entrance screen (pdf_wifi_entrance_fragment). It holds the
 * WifiShareEntranceVM given to setViewModel and the views WifiShareEntranceBindingImpl passes in:
 * the title bar, the back, send and receive buttons and their texts.
 */
public abstract class EntranceBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM mViewModel;

    // views
    public final android.support.constraint.ConstraintLayout clTitle;
    /**
     * The three image buttons keep their layout names. Which button does what is decided by the
     * layout, not by this class.
     */
    public final android.widget.ImageView firstButton;
    public final android.widget.ImageView secondButton;
    public final android.widget.ImageView thirdButton;
    public final android.widget.TextView tvReceiveDetail;
    public final android.widget.TextView tvReceiveTitle;
    public final android.widget.TextView tvSendDetail;
    public final android.widget.TextView tvSendTitle;
    public final android.widget.TextView tvTitle;

    // variable setters
    public abstract void setViewModel(com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM viewModel);

    /**
     * _localFieldCount is the number of observable values the concrete binding tracks.
     * ViewDataBinding uses it to size its listeners, so it must match what the subclass registers.
     */
    protected EntranceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clTitle
        , android.widget.ImageView firstButton
        , android.widget.ImageView secondButton
        , android.widget.ImageView thirdButton
        , android.widget.TextView tvReceiveDetail
        , android.widget.TextView tvReceiveTitle
        , android.widget.TextView tvSendDetail
        , android.widget.TextView tvSendTitle
        , android.widget.TextView tvTitle
        ) {
        // The super call must come first. ViewDataBinding keeps the binding component and the root
        // view that the generated code relies on.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.tvReceiveDetail = tvReceiveDetail;
        this.tvReceiveTitle = tvReceiveTitle;
        this.tvSendDetail = tvSendDetail;
        this.tvSendTitle = tvSendTitle;
        this.tvTitle = tvTitle;
    }
}
