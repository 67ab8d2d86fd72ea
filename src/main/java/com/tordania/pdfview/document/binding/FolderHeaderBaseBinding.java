/*
 * Holds final references to the views of a folder header: title and subtitle text, an icon,
 * content and root layouts, and a divider. The constructor passes the binding component, root view
 * and observed field count to ViewDataBinding and then stores each view once. Subclasses resolve
 * the views and pass them in.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FolderHeaderBaseBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView subtitleText;
    public final android.view.View divider;
    public final android.widget.RelativeLayout rootLayout;

    protected FolderHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.ImageView iconImage
            , android.widget.RelativeLayout contentLayout
            , android.widget.TextView subtitleText
            , android.view.View divider
            , android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }
}
