/*
 * Base binding for a layout pairing an image ImageView with a num TextView; the subclass finds
 * both views and passes them to the constructor in that order.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageNumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView num;

    protected ImageNumBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView image,TextView num) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.num = num;
    }
}
