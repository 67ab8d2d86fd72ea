/*
 * Base binding for the guide screen that exposes six views as public final fields: a ViewPager, a
 * dot LinearLayout, a RelativeLayout and three TextViews. It has no bindable variables, so it
 * serves only as typed access to these views after inflation. The subclass supplies each view from
 * its mapped bindings array in this constructor's parameter order.
 */
package com.tordania.pdfview.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class GuideLayoutBinding extends ViewDataBinding {
    public final LinearLayout dotLayout;
    public final TextView goIntoHome;
    public final ViewPager guideViewPager;
    public final RelativeLayout relativeLayout;
    public final TextView textView;
    public final TextView textView2;

    protected GuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dotLayout, TextView goIntoHome, ViewPager guideViewPager, RelativeLayout relativeLayout
        , TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotLayout = dotLayout;
        this.goIntoHome = goIntoHome;
        this.guideViewPager = guideViewPager;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
