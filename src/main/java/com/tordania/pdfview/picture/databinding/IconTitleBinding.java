/*
 * Base binding for a layout pairing an icon ImageView with a title TextView; the subclass finds
 * both views and passes them to the constructor in that order.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView icon,TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
