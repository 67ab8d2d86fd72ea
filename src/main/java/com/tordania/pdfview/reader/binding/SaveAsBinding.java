/*
 * Declares the save-as screen's views and its bindable SaveAsViewModel. The views are a toolbar,
 * cancel and save text views, hint and error texts, a name EditText and a root LinearLayout. They
 * are final fields set once from the subclass constructor in the order of its parameters, and
 * setViewModel is implemented by the subclass.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.save.SaveAsViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class SaveAsBinding extends ViewDataBinding {

    public final TextView cancelView;
    public final LinearLayout rootLayout;
    /**
     * SaveAsCheckedListener reads this model through its concrete owner to write radio state back.
     */
    @Bindable
    protected SaveAsViewModel viewModel;
    public final KSToolbar toolbar;
    public final TextView saveView;
    public final TextView hintView;
    public final TextView errorView;
    public final EditText nameInput;

    protected SaveAsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelView
            , LinearLayout rootLayout
            , KSToolbar toolbar
            , TextView saveView
            , TextView hintView
            , TextView errorView
            , EditText nameInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.saveView = saveView;
        this.hintView = hintView;
        this.errorView = errorView;
        this.nameInput = nameInput;
    }

    public abstract void setViewModel(SaveAsViewModel viewModel);

}
