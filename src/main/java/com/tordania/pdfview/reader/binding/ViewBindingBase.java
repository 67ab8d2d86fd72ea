/*
 * Adds nothing to ViewDataBinding and only forwards the component, root view and local-field count
 * upward.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewBindingBase extends ViewDataBinding {
    protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
