/*
 * Base binding for a layout that holds a KSToolbar and a bindable DebugVM. It keeps the toolbar
 * reference passed in by a subclass and leaves storing the view model to that subclass's
 * setViewModel.
 */
package com.tordania.pdfview.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.debug.DebugVM;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class DebugToolbarBinding extends ViewDataBinding {
    public final KSToolbar toolbar;
    @Bindable
    protected DebugVM viewModel;

    protected DebugToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , KSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(DebugVM viewModel);
}
