/*
 * Holds a layout's title, content, left and right text views, each set once in the constructor and
 * kept in a public final field for callers to use directly.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FourTextBinding extends ViewDataBinding {
    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView contentView
        , android.widget.TextView leftView
        , android.widget.TextView rightView) {
        // FourTextBindingImpl passes 0 here, because it watches no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    // views
    public final android.widget.TextView titleView;
    public final android.widget.TextView contentView;
    public final android.widget.TextView leftView;
    public final android.widget.TextView rightView;
}
