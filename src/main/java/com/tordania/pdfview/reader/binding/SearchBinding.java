/*
 * Declares the search layout's binding type: public final handles to seven views plus the
 * @Bindable viewModel field, with setViewModel left to SearchBindingImpl.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;

public abstract class SearchBinding extends android.databinding.ViewDataBinding {
    // variables
@Bindable
protected com.tordania.pdfview.reader.shell.search.SearchViewModel mViewModel;
    // views
public final android.widget.ImageView backButton;
public final android.widget.ImageView clearButton;
public final android.widget.ImageView searchIcon;
public final android.widget.EditText searchInput;
public final android.widget.ImageView nextButton;
public final android.widget.ImageView prevButton;
public final android.widget.LinearLayout optionsLayout;

    /**
     * The subclass passes the views in already located and cast. localFieldCount sizes the base
     * class's observable slots, which SearchBindingImpl sets to 6.
     */
    protected SearchBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView backButton
        , android.widget.ImageView clearButton
        , android.widget.ImageView searchIcon
        , android.widget.EditText searchInput
        , android.widget.ImageView nextButton
        , android.widget.ImageView prevButton
        , android.widget.LinearLayout optionsLayout
        ) {
        super( bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.optionsLayout = optionsLayout;
    }

    /**
     * SearchBindingImpl stores the model, marks it dirty and requests a rebind.
     * SearchTextInverseListener reads mViewModel directly at edit time.
     */
    public abstract void setViewModel(com.tordania.pdfview.reader.shell.search.SearchViewModel viewModel);
}
