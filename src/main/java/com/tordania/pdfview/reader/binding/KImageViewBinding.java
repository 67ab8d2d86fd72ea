/*
 * Base binding for a layout whose only bound view is a KImageView, exposed as the public imageView
 * field for callers to use directly.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.KImageView;

public abstract class KImageViewBinding extends ViewDataBinding {
    public final KImageView imageView;

    protected KImageViewBinding(Object bindingComponent, View root, int localFieldCount, KImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
