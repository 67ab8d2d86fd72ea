/*
 * Holds a FrameLayout and a KSToolbar as final fields for layouts that combine a content frame
 * with a toolbar, and passes the rest of construction to ViewDataBinding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameToolbarBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frame;
    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;

    protected FrameToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frame
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.toolbar = toolbar;
    }
}
