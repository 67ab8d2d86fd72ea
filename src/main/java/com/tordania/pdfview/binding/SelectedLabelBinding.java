/*
 * Base binding for a layout that shows one TextView, selectedLabel, plus a bindable String label
 * that the subclass stores. The view field is set once from the constructor.
 */
package com.tordania.pdfview.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SelectedLabelBinding extends ViewDataBinding {
    public final TextView selectedLabel;
    @Bindable
    protected String label;

    protected SelectedLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView selectedLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedLabel = selectedLabel;
    }
}
