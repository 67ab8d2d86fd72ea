/*
 * Exposes the views of an icon list item as final fields set once from the subclass constructor: a
 * description text, an icon image, a line text view and a wrapping RelativeLayout.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class IconItemBinding extends ViewDataBinding {

    public final TextView descView;
    public final AppCompatImageView iconView;
    public final TextView lineView;
    public final RelativeLayout wrapLayout;

    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView descView
            , AppCompatImageView iconView
            , TextView lineView
            , RelativeLayout wrapLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descView = descView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.wrapLayout = wrapLayout;
    }

}
