/*
 * Abstract data-binding base for a layout with an icon image and a description text; concrete
 * bindings look both views up and pass them in, and they stay exposed as public final fields.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageDescItemBinding extends ViewDataBinding{

    protected ImageDescItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.descText = descText;
    }

    public final ImageView icon;
    public final TextView descText;
}
