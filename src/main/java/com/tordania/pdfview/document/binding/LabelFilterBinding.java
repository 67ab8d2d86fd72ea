/*
 * Holds the label filter panel's icon, LabelLayoutView list, frame and content layout as public
 * final fields, plus a bindable LabelFilterVM field. setViewModel is left to the subclass, which
 * reacts to the model's offset and alpha.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.document.label.labelFilter.LabelFilterVM;

public abstract class LabelFilterBinding extends ViewDataBinding {
    protected LabelFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , com.tordania.pdfview.document.label.labelFilter.LabelLayoutView labelLayout
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout contentLayout) {
        // The four views are stored once here and never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelLayout = labelLayout;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
    }

    // variables
    @Bindable
    protected LabelFilterVM viewModel;

    /**
     * In LabelFilterBindingImpl this stores the model and sets dirty bit 0x4.
     */
    public abstract void setViewModel(com.tordania.pdfview.document.label.labelFilter.LabelFilterVM ViewModel);

    // views
    public final android.widget.ImageView iconView;
    public final com.tordania.pdfview.document.label.labelFilter.LabelLayoutView labelLayout;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.LinearLayout contentLayout;
}
