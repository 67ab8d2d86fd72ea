/*
 * Abstract binding for a three-column list item that holds a left text, a divider view and two
 * right-hand texts as final fields set by a subclass.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ThreeColumnItemBinding extends ViewDataBinding {

    public final TextView leftText;
    public final View lineView;
    public final TextView rightText1;
    public final TextView rightText2;

    /**
     * The parameter date is stored as rightText1 and size as rightText2.
     */
    protected ThreeColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText, View lineView, TextView date, TextView size) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.lineView = lineView;
        this.rightText1 = date;
        this.rightText2 = size;
    }
}
