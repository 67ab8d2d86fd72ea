/*
 * Base binding for the home screen that exposes the toolbar, a PDFViewPager, a grey divider View,
 * and a RadioGroup bottom bar with four AppCompatRadioButton tabs. The fields are final and set
 * once from the subclass constructor, whose argument order must match these parameters. There are
 * no bindable variables, so the class gives typed access to these views only.
 */
package com.tordania.pdfview.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.PDFViewPager;

public abstract class HomeLayoutBinding extends ViewDataBinding {
    public final RadioGroup bottomNavigation;
    public final AppCompatRadioButton homeDocument;
    public final AppCompatRadioButton homeMain;
    public final AppCompatRadioButton homeTool;
    public final AppCompatRadioButton homeUserInfo;
    public final KSToolbar toolbar;
    public final View greyLine;
    public final PDFViewPager viewPager;

    protected HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup bottomNavigation, AppCompatRadioButton homeDocument
        , AppCompatRadioButton homeMain, AppCompatRadioButton homeTool, AppCompatRadioButton homeUserInfo
        , KSToolbar toolbar, View greyLine, PDFViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.homeDocument = homeDocument;
        this.homeMain = homeMain;
        this.homeTool = homeTool;
        this.homeUserInfo = homeUserInfo;
        this.toolbar = toolbar;
        this.greyLine = greyLine;
        this.viewPager = viewPager;
    }
}
