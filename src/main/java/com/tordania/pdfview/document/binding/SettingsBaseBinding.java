/*
 * Holds final references to the views of a settings screen, among them a header, a favorite
 * switch, two SettingSwitchLayout rows and a toolbar, plus an included SettingBinding for the
 * header. The view model sits in a protected @Bindable field that subclasses fill through
 * setViewModel. The constructor stores the views once ViewDataBinding is set up.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final android.widget.TextView headerText;
    public final android.widget.RelativeLayout headerLayout;
    public final com.tordania.pdfview.document.binding.SettingBinding headerBinding;
    public final android.support.v7.widget.SwitchCompat favoriteSwitch;
    public final com.tordania.pdfview.document.widget.SettingSwitchLayout firstSwitchLayout;
    public final com.tordania.pdfview.document.widget.SettingSwitchLayout secondSwitchLayout;
    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;
    @Bindable
    protected com.tordania.pdfview.document.settings.SettingViewModel viewModel;

    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView headerText
            , android.widget.RelativeLayout headerLayout
            , com.tordania.pdfview.document.binding.SettingBinding headerBinding
            , android.support.v7.widget.SwitchCompat favoriteSwitch
            , com.tordania.pdfview.document.widget.SettingSwitchLayout firstSwitchLayout
            , com.tordania.pdfview.document.widget.SettingSwitchLayout secondSwitchLayout
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.headerBinding = headerBinding;
        // Registers the header binding as contained in this one, which ties it to this binding as
        // its parent. This must follow the assignment so the field is already set when it is
        // passed.
        setContainedBinding(this.headerBinding);
        this.favoriteSwitch = favoriteSwitch;
        this.firstSwitchLayout = firstSwitchLayout;
        this.secondSwitchLayout = secondSwitchLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations are expected to store the model in viewModel and request a rebind.
     */
    public abstract void setViewModel(com.tordania.pdfview.document.settings.SettingViewModel viewModel);
}
