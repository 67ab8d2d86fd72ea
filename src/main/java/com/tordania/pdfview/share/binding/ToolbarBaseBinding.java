/*
 * Base data binding class that keeps the views of public_toolbar_layout as public final fields,
 * filled once by the constructor from the arguments a subclass passes. The binding component, root
 * and local field count go on to ViewDataBinding before the view fields are set.
 */
package com.tordania.pdfview.share.binding;

/**
 * Views of public_toolbar_layout, named as KSToolbar reads them.
 */
public abstract class ToolbarBaseBinding extends android.databinding.ViewDataBinding {

    /**
     * The four right-hand image buttons share one type. They are listed as Four, One, Three, Two,
     * and the constructor takes them in that same order.
     */
    public final android.support.v7.widget.AppCompatImageView leftButton;
    public final android.support.v7.widget.AppCompatImageView rightButtonFour;
    public final android.support.v7.widget.AppCompatImageView rightButtonOne;
    public final android.support.v7.widget.AppCompatImageView rightButtonThree;
    public final android.support.v7.widget.AppCompatImageView rightButtonTwo;
    public final android.widget.LinearLayout container;
    public final android.support.v7.widget.AppCompatTextView rightButtonText;
    /**
     * The toolbar's editable text field.
     */
    public final android.support.v7.widget.AppCompatEditText searchInput;
    public final android.support.v7.widget.AppCompatTextView title;

    /**
     * Positional arguments of matching types, so a subclass must follow this exact order or views
     * end up in the wrong fields.
     */
    protected ToolbarBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.support.v7.widget.AppCompatImageView leftButton, android.support.v7.widget.AppCompatImageView rightButtonFour, android.support.v7.widget.AppCompatImageView rightButtonOne, android.support.v7.widget.AppCompatImageView rightButtonThree, android.support.v7.widget.AppCompatImageView rightButtonTwo, android.widget.LinearLayout container, android.support.v7.widget.AppCompatTextView rightButtonText, android.support.v7.widget.AppCompatEditText searchInput, android.support.v7.widget.AppCompatTextView title) {
        super(bindingComponent, root_, localFieldCount);
        this.leftButton = leftButton;
        this.rightButtonFour = rightButtonFour;
        this.rightButtonOne = rightButtonOne;
        this.rightButtonThree = rightButtonThree;
        this.rightButtonTwo = rightButtonTwo;
        this.container = container;
        this.rightButtonText = rightButtonText;
        this.searchInput = searchInput;
        this.title = title;
    }

}
