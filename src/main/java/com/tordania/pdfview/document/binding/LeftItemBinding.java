/*
 * Abstract binding for a list item layout that holds two views, a RelativeLayout root and a
 * TextView, as final fields supplied by a subclass constructor.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LeftItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextView leftText;

    /**
     * The parameter rootView is stored as rootLayout and titleText as leftText.
     */
    protected LeftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootView;
        this.leftText = titleText;
    }
}
