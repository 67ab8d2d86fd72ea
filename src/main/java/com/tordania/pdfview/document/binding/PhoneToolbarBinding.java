/*
 * Abstract binding for a layout with a toolbar and an included document list, exposed as final
 * fields that a subclass constructor supplies.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class PhoneToolbarBinding extends ViewDataBinding {

    public final DocumentListBinding fragmentHome;
    public final KSToolbar toolbar;

    protected PhoneToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DocumentListBinding fragmentHome, KSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentHome = fragmentHome;
        // Makes the included list binding a child of this one, so its rebinds go through this
        // binding. The field must be assigned first.
        setContainedBinding(this.fragmentHome);
        this.toolbar = toolbar;
    }
}
