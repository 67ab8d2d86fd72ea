/*
 * Abstract data-binding base for a screen with a toolbar, an icon and title, subtitle and action
 * text views, kept as final public fields that the constructor sets once. It also holds a bindable
 * ReSignModel. ReSignBindingImpl fills the view fields from the inflated layout and implements
 * setReSignModel to store the model and schedule a rebind.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ReSignBinding extends ViewDataBinding {

    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView actionText;

    public final android.support.v7.widget.AppCompatImageView iconImage;

    @Bindable
    protected com.tordania.pdfview.user.modelview.ReSignModel mReSignModel;

    protected ReSignBinding(Object bindingComponent, View root, int localFieldCoutom
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView actionText
            , android.support.v7.widget.AppCompatImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCoutom);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.iconImage = iconImage;
    }

    /**
     * ReSignBindingImpl accepts null here; its next pass then gives the text views null text and
     * removes the click listeners.
     */
    public abstract void setReSignModel(@Nullable com.tordania.pdfview.user.modelview.ReSignModel ReSignModel);
}
