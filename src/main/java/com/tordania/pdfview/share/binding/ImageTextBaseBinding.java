/*
 * Base holder exposing an ImageView and a TextView; subclasses pass in the concrete views, and the
 * final fields stay fixed once the binding is built.
 */
package com.tordania.pdfview.share.binding;

public abstract class ImageTextBaseBinding extends android.databinding.ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.TextView title;

    protected ImageTextBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.ImageView icon, android.widget.TextView title) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

}
