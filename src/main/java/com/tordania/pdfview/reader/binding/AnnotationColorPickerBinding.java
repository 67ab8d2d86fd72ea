/*
 * Holds the five CircleColorView swatches of a color picker row as public final fields that
 * callers reach directly. The concrete subclass finds the views and passes them in slot order, and
 * the remaining arguments go unchanged to ViewDataBinding.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.CircleColorView;

/**
 * Row of five color swatches exposed as fields only; no data is bound.
 */
public abstract class AnnotationColorPickerBinding extends ViewDataBinding {

    public final CircleColorView colorView0;
    public final CircleColorView colorView1;
    public final CircleColorView colorView2;
    public final CircleColorView colorView3;
    public final CircleColorView colorView4;

    /**
     * Each swatch is stored exactly as given, with no null check.
     */
    protected AnnotationColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleColorView colorView0
            , CircleColorView colorView1
            , CircleColorView colorView2
            , CircleColorView colorView3
            , CircleColorView colorView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView0 = colorView0;
        this.colorView1 = colorView1;
        this.colorView2 = colorView2;
        this.colorView3 = colorView3;
        this.colorView4 = colorView4;
    }

}
