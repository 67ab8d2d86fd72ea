/*
 * Keeps the one CheckMarkView that a subclass passes in after mapping its layout; the field is
 * final, so it is set once in the constructor and stays the same for the binding's lifetime.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;

/**
 * Base for bindings whose layout exposes one CheckMarkView. Subclasses supply it from their own
 * mapBindings result.
 */
public abstract class ColorItemBinding extends ViewDataBinding {
    public final CheckMarkView checkMark;


    protected ColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckMarkView checkMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
    }
}
