/*
 * Holds the eraser and pen image views of a binding as final public fields, which a subclass
 * supplies once through the constructor.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class AnnoDrawBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView eraserImage;
    @NonNull
    public final ImageView penImage;
    protected AnnoDrawBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView eraserImage
            , ImageView penImage1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eraserImage = eraserImage;
        // The pen view arrives as penImage1 and is stored as penImage.
        this.penImage = penImage1;
    }
}
