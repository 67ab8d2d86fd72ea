package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding for a layout with a single image view and no variables.
 */
public abstract class SimpleImageBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    protected SimpleImageBinding(final Object o, final View view, final int n, final ImageView ivIcon) {
        super(o, view, n);
        this.ivIcon = ivIcon;
    }
}
