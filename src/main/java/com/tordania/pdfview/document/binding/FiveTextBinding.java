/*
 * Holds a layout's five text views (title, content, link, left and right), each passed into the
 * constructor once and kept in a public final field so callers can fill them in directly.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FiveTextBinding extends ViewDataBinding {
    protected FiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contentView
        , android.widget.TextView leftView
        , android.widget.TextView linkView
        , android.widget.TextView rightView
        , android.widget.TextView titleView) {
        // The count passed on is the number of observables the subclass watches;
        // FiveTextBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.leftView = leftView;
        this.linkView = linkView;
        this.rightView = rightView;
        this.titleView = titleView;
    }

    // views
    public final android.widget.TextView contentView;
    public final android.widget.TextView leftView;
    public final android.widget.TextView linkView;
    public final android.widget.TextView rightView;
    public final android.widget.TextView titleView;
}
