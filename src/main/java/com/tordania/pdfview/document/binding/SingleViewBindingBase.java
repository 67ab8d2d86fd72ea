/*
 * Abstract base that adds nothing to ViewDataBinding; it only forwards the component, the root
 * view and the local field count.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleViewBindingBase extends ViewDataBinding  {

    protected SingleViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
