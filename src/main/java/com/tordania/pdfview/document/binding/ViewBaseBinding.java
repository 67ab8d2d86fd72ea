/*
 * Abstract base with no view fields that only forwards the binding component, root view and
 * observed field count to ViewDataBinding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewBaseBinding extends ViewDataBinding {
    protected ViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
