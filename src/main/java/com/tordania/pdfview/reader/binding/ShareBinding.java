/*
 * Declares the share layout's binding type: public final handles to a scroll view, its content
 * layout, an icon and four text views, plus the @Bindable TSViewModel field that subclasses fill
 * through setViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;

public abstract class ShareBinding extends android.databinding.ViewDataBinding {
    // variables
@Bindable
protected com.tordania.pdfview.reader.shell.share.children.TSViewModel mViewModel;
    // views
public final android.widget.ScrollView scrollView;
public final android.widget.LinearLayout contentLayout;
public final android.widget.TextView descriptionText;
public final android.widget.ImageView iconView;
public final android.widget.TextView footerText;
public final android.widget.TextView subtitleText;
public final android.widget.TextView titleText;

    /**
     * The subclass passes the views in already located and cast. localFieldCount sizes the
     * observable slots kept by the base class.
     */
    protected ShareBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ScrollView scrollView
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView descriptionText
        , android.widget.ImageView iconView
        , android.widget.TextView footerText
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
        ) {
        super( bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views.
     */
    public abstract void setViewModel(com.tordania.pdfview.reader.shell.share.children.TSViewModel viewModel);
}
