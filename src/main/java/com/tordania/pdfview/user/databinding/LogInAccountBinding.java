/*
 * Abstract data-binding base for a login form, holding its views as final public fields plus a
 * bindable WPSCloudLogInVM. These views are the email and password inputs with their clear
 * buttons, the login button, the register and forgot-password texts, the toolbar and two layouts.
 * A concrete subclass such as WpsCloudLoginBindingImpl picks these views out of the inflated
 * layout, passes them to the constructor and implements setLoginViewModel. The constructor also
 * points signUserText and signUserSubText at the same TextView objects as registerText and
 * forgotPasswordText, so each pair is two names for one view.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LogInAccountBinding extends ViewDataBinding {

    public final android.widget.TextView loginButton;

    public final android.support.v7.widget.AppCompatEditText emailInput;

    public final android.support.v7.widget.AppCompatImageView clearEmailButton;

    public final android.support.v7.widget.AppCompatImageView clearPasswordButton;

    public final android.widget.FrameLayout rootLayout;

    public final android.widget.TextView forgotPasswordText;

    public final android.widget.LinearLayout contentLayout;

    public final android.support.v7.widget.AppCompatEditText passwordInput;

    public final android.widget.TextView registerText;

    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;

    /**
     * The register and forgot-password links under the names whose colour the screen restores.
     */
    public final android.widget.TextView signUserText;

    /**
     * Same object as forgotPasswordText, taken from that constructor argument rather than passed
     * separately.
     */
    public final android.widget.TextView signUserSubText;

    @Bindable
    protected com.tordania.pdfview.user.modelview.WPSCloudLogInVM mLoginViewModel;

    protected LogInAccountBinding(Object bindingComponent, View root, int localFieldCoutom
            , android.widget.TextView loginButton
            , android.support.v7.widget.AppCompatEditText emailInput
            , android.support.v7.widget.AppCompatImageView clearEmailButton
            , android.support.v7.widget.AppCompatImageView clearPasswordButton
            , android.widget.FrameLayout rootLayout
            , android.widget.TextView forgotPasswordText
            , android.widget.LinearLayout contentLayout
            , android.support.v7.widget.AppCompatEditText passwordInput
            , android.widget.TextView registerText
            , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCoutom);
        this.loginButton = loginButton;
        this.emailInput = emailInput;
        this.clearEmailButton = clearEmailButton;
        this.clearPasswordButton = clearPasswordButton;
        this.rootLayout = rootLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.contentLayout = contentLayout;
        this.passwordInput = passwordInput;
        this.registerText = registerText;
        this.toolbar = toolbar;
        // The constructor has no arguments of its own for the sign-user fields, so they alias the
        // register and forgot-password views; whatever view is passed for either argument is
        // reachable under both names.
        this.signUserText = registerText;
        this.signUserSubText = forgotPasswordText;
    }

    /**
     * The annotation allows null, so implementations must handle a cleared model.
     */
    public abstract void setLoginViewModel(@Nullable com.tordania.pdfview.user.modelview.WPSCloudLogInVM LoginViewModel);
}
