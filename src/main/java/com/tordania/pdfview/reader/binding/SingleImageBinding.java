/*
 * Declares a binding type holding one public ImageView handle, which SingleImageBindingImpl fills
 * from bindings[0].
 */
package com.tordania.pdfview.reader.binding;

public abstract class SingleImageBinding extends android.databinding.ViewDataBinding {
    // views
public final android.widget.ImageView imageView;

    protected SingleImageBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView imageView
        ) {
        super( bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
