/*
 * Holds the single CheckMarkView of a check-mark layout as a public final field, which a concrete
 * subclass passes in through the constructor after it has mapped the layout's views.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;

public abstract class BaseCheckMarkBinding extends ViewDataBinding {
    @NonNull
    public final CheckMarkView checkMark;

    protected BaseCheckMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckMarkView checkMark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
    }

}
