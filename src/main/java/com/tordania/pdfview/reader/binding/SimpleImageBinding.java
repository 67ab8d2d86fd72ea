/*
 * Abstract binding base that keeps one image view, ivIcon, passed in by a subclass, and hands the
 * other arguments straight to ViewDataBinding.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class SimpleImageBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    protected SimpleImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView ivIcon) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
    }
}
