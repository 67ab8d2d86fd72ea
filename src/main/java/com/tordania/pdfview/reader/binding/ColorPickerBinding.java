/*
 * Exposes the four CircleColorView swatches of a color picker layout as public final fields; no
 * data variable is declared, so callers reach the layout only through these views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.CircleColorView;

public abstract class ColorPickerBinding extends ViewDataBinding {

    public final CircleColorView color1;

    public final CircleColorView color2;

    public final CircleColorView color3;

    public final CircleColorView color4;

    /**
     * Stores views a subclass has already looked up; the four arguments share a type, so their
     * order alone decides which field gets which view.
     */
    protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 , com.tordania.pdfview.share.ui.widgets.view.CircleColorView color1
                                 , com.tordania.pdfview.share.ui.widgets.view.CircleColorView color2
                                 , com.tordania.pdfview.share.ui.widgets.view.CircleColorView color3
                                 , com.tordania.pdfview.share.ui.widgets.view.CircleColorView color4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
    }
}
