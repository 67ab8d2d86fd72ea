/*
 * Base binding for the version screen that exposes the title, a container LinearLayout, a
 * MaxHeightScrollView, a not-yet TextView, and a wifi button and text, together with a bindable
 * VersionInfo. The subclass implements setVersion to store the VersionInfo, which its bind step
 * then reads for title and subtitle text. The fields are final and assigned once in this
 * constructor's parameter order.
 */
package com.tordania.pdfview.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.bootpage.version.VersionInfo;
import com.tordania.pdfview.share.ui.widgets.view.MaxHeightScrollView;

public abstract class VersionPageBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final MaxHeightScrollView scrollView;
    public final TextView notYet;
    public final AppCompatTextView title;
    public final TextView wifiButton;
    public final TextView wifiText;
    @Bindable
    protected VersionInfo version;

    protected VersionPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView title, LinearLayout container, MaxHeightScrollView scrollView, TextView notYet
        , TextView wifiButton, TextView wifiText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.scrollView = scrollView;
        this.notYet = notYet;
        this.wifiButton = wifiButton;
        this.wifiText = wifiText;
    }
    public abstract void setVersion(VersionInfo version);
}
