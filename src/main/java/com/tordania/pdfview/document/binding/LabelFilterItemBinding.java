/*
 * Holds a label filter item's LinearLayout root and OK text view as public final fields, plus a
 * bindable LabelFilterVM field whose setter the subclass supplies.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.document.label.labelFilter.LabelFilterVM;

public abstract class LabelFilterItemBinding extends ViewDataBinding {
    protected LabelFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootView
        , android.widget.TextView okView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.okView = okView;
    }

    // variables
    @Bindable
    protected LabelFilterVM viewModel;

    // views
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView okView;

    /**
     * LabelFilterItemBindingImpl implements this by storing the reference.
     */
    public abstract void setViewModel(com.tordania.pdfview.document.label.labelFilter.LabelFilterVM viewModel);
}
