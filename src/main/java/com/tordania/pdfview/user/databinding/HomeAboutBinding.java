/*
 * Abstract binding for the about screen that holds seven text item views, the toolbar and the
 * bindable HomeAboutVM. HomeAboutBindingImpl supplies the views and implements setViewModel to
 * wire the item clicks and the about text.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.user.about.viewmodel.HomeAboutVM;

public abstract class HomeAboutBinding extends ViewDataBinding {

    @Bindable
    protected HomeAboutVM viewModel;
    public final TextView fifthItem;
    public final TextView firstItem;
    public final TextView fourthItem;
    public final TextView secondItem;
    public final KSToolbar toolbar;
    public final TextView seventhItem;
    public final TextView sixthItem;
    public final TextView thirdItem;
    /**
     * The item views are passed in alphabetical parameter order (fifth, first, fourth, second,
     * toolbar, seventh, sixth, third), not numeric order, so a subclass must match this signature
     * exactly.
     */
    protected HomeAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView fifthItem, TextView firstItem, TextView fourthItem
        , TextView secondItem, KSToolbar toolbar, TextView seventhItem, TextView sixthItem
        , TextView thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthItem = fifthItem;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.secondItem = secondItem;
        this.toolbar = toolbar;
        this.seventhItem = seventhItem;
        this.sixthItem = sixthItem;
        this.thirdItem = thirdItem;
    }
    public abstract void setViewModel(HomeAboutVM viewModel);

}
