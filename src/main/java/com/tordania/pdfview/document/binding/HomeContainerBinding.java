/*
 * Holds the home screen's root: the included document list binding and the ok button view.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * 首页的根布局以及点击区域
 * The root layout and click area of the home page
 */
public abstract class HomeContainerBinding extends ViewDataBinding {


    public final DocumentListBinding fragmentHome;
    public final TextView okButton;

    protected HomeContainerBinding(Object bindingComponent, View root, int localFieldCount, DocumentListBinding fragmentHome
            , TextView okButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentHome = fragmentHome;
        // Registering the list binding as contained passes its rebind requests up to this binding.
        this.setContainedBinding(fragmentHome);
        this.okButton = okButton;

    }
}
