/*
 * Holds final references to an icon ImageView and a title TextView for layouts that pair an image
 * with text, and passes the binding component, root and observed field count to ViewDataBinding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView iconImage
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
