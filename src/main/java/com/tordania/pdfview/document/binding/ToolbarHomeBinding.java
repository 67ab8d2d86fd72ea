/*
 * Holds a toolbar page's root: the included document list binding and the toolbar view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class ToolbarHomeBinding extends ViewDataBinding {

    public final DocumentListBinding fragmentHome;

    public final KSToolbar toolbar;

    protected ToolbarHomeBinding(Object bindingComponent, View root, int localFieldCount, DocumentListBinding fragmentHome
            , KSToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentHome = fragmentHome;
        // Registering the list binding as contained passes its rebind requests up to this binding.
        this.setContainedBinding(this.fragmentHome);

        this.toolbar = toolbar;

    }
}
