/*
 * Holds an empty-state layout's text view and a bindable LabelEmptyVM field. setViewModel is left
 * to the subclass, which in LabelEmptyBindingImpl also marks the change for a rebind.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM;

public abstract class LabelEmptyBinding extends ViewDataBinding {
    protected LabelEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
    }

    // variables
    @Bindable
    protected LabelEmptyVM viewModel;

    public abstract void setViewModel(com.tordania.pdfview.document.label.labelEmpty.LabelEmptyVM ViewModel);

    // views
    public final android.widget.TextView emptyText;
}
