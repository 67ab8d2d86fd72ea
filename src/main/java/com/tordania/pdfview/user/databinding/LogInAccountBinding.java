package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base binding for the account login layout: public views plus the WPSCloudLogInVM variable.
 */
public abstract class LogInAccountBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;

    public final android.support.v7.widget.AppCompatEditText accountInput;

    public final android.support.v7.widget.AppCompatImageView clearAccountButton;

    public final android.support.v7.widget.AppCompatImageView clearPasswordButton;

    public final android.widget.FrameLayout loginRootLayout;

    public final android.widget.TextView registerText;

    public final android.widget.LinearLayout contentLayout;

    public final android.support.v7.widget.AppCompatEditText passwordInput;

    public final android.widget.TextView loginButton;

    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;

    @Bindable
    protected com.tordania.pdfview.user.modelview.WPSCloudLogInVM mLoginViewModel;

    /**
     * The views are passed in already resolved. localFieldCoutom counts the observable fields the
     * subclass tracks; the shown implementation passes 0.
     */
    protected LogInAccountBinding(Object bindingComponent, View root, int localFieldCoutom
            , android.widget.TextView titleText
            , android.support.v7.widget.AppCompatEditText accountInput
            , android.support.v7.widget.AppCompatImageView clearAccountButton
            , android.support.v7.widget.AppCompatImageView clearPasswordButton
            , android.widget.FrameLayout loginRootLayout
            , android.widget.TextView registerText
            , android.widget.LinearLayout contentLayout
            , android.support.v7.widget.AppCompatEditText passwordInput
            , android.widget.TextView loginButton
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCoutom);
        this.titleText = titleText;
        this.accountInput = accountInput;
        this.clearAccountButton = clearAccountButton;
        this.clearPasswordButton = clearPasswordButton;
        this.loginRootLayout = loginRootLayout;
        this.registerText = registerText;
        this.contentLayout = contentLayout;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.toolbar = toolbar;
    }

    public abstract void setLoginViewModel(@Nullable com.tordania.pdfview.user.modelview.WPSCloudLogInVM LoginViewModel);
}
