/*
 * Fills LogInAccountBinding's views from an inflated layout and attaches click listeners that call
 * into a WPSCloudLogInVM. No model fields are observed: only setLoginViewModel and invalidateAll
 * set bits in dirtyFlags. executeBindings then re-points three reusable listener objects at the
 * model and sets them on the login button, the forgot-password text and the register text. The
 * email and password inputs and their clear buttons are only handed to the superclass and get no
 * bindings here.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.UserConstants;

public class WpsCloudLoginBindingImpl extends LogInAccountBinding {

    // views for binding
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseIdMap;

    /**
     * These listener objects are created once and re-pointed at each new model: clickListenerC
     * ends up on forgotPasswordText, clickListenerA on loginButton and clickListenerB on
     * registerText.
     */
    private WpsLoginClickListenerThree clickListenerC;
    private WpsLoginClickListenerOne clickListenerA;
    private WpsLoginClickListenerTwo clickListenerB;

    static {
        // Views without expressions take slots 4–10 of the 11-slot array. Slots 0–3 are the root,
        // login button, register text and forgot-password text.
        sparseIdMap = new android.util.SparseIntArray();
        sparseIdMap.put(R.id.toolbar, 4);
        sparseIdMap.put(R.id.fl_wps_pdf_login_root, 5);
        sparseIdMap.put(R.id.ll_wps_pdf_login_content, 6);
        sparseIdMap.put(R.id.account_user, 7);
        sparseIdMap.put(R.id.clear_account, 8);
        sparseIdMap.put(R.id.password_user, 9);
        sparseIdMap.put(R.id.clear_password, 10);
    }

    public WpsCloudLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, includedLayouts, sparseIdMap));
    }

    private WpsCloudLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable slots: no model field is registered, so changes
        // inside the model do not touch this layout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.support.v7.widget.AppCompatEditText) bindings[7]
                , (android.support.v7.widget.AppCompatImageView) bindings[8]
                , (android.support.v7.widget.AppCompatImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.support.v7.widget.AppCompatEditText) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerText.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites pending bits with 0x2, which lies inside the 0x3 mask, so the next
            // pass reattaches all three listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every local id falls through and reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLoginViewModel(@Nullable com.tordania.pdfview.user.modelview.WPSCloudLogInVM LoginViewModel) {
        // Bit 0x1 makes the next pass rebuild the listeners for the new model. Observers are told
        // that STATE_THIRD changed, the same id setVariable accepts.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UserConstants.STATE_THIRD);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only STATE_THIRD is accepted. A value that is not a WPSCloudLogInVM makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (UserConstants.STATE_THIRD == variableId) {
            setLoginViewModel((com.tordania.pdfview.user.modelview.WPSCloudLogInVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a model set during the pass is kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WpsLoginClickListenerOne loginViewModelTitleTextOnClick = null;
        com.tordania.pdfview.user.modelview.WPSCloudLogInVM loginViewModel = mLoginViewModel;
        WpsLoginClickListenerThree loginViewModelRegisterTextOnClick = null;
        WpsLoginClickListenerTwo loginViewModelLoginButtonOnClick = null;

        // With a null model, all three listener variables stay null. For example,
        // setLoginViewModel(null) leaves 0x1, which passes the 0x3 check below, so all three views
        // lose their listeners.
        if ((dirtyFlags & 0x3L) != 0 && loginViewModel != null) {
            if (clickListenerC == null) {
                clickListenerC = new WpsLoginClickListenerThree();
            }
            loginViewModelRegisterTextOnClick = clickListenerC.setModel(loginViewModel);
            if (clickListenerA == null) {
                clickListenerA = new WpsLoginClickListenerOne();
            }
            loginViewModelTitleTextOnClick = clickListenerA.setModel(loginViewModel);
            if (clickListenerB == null) {
                clickListenerB = new WpsLoginClickListenerTwo();
            }
            loginViewModelLoginButtonOnClick = clickListenerB.setModel(loginViewModel);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // loginButton calls onLoginClick, forgotPasswordText calls onForgotPassword, and
            // registerText calls onRegisterClick.
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.loginButton, loginViewModelTitleTextOnClick);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.forgotPasswordText, loginViewModelRegisterTextOnClick);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.registerText, loginViewModelLoginButtonOnClick);
        }
    }
    // Listener Stub Implementations
    public static class WpsLoginClickListenerTwo implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.WPSCloudLogInVM model;

        public WpsLoginClickListenerTwo setModel(com.tordania.pdfview.user.modelview.WPSCloudLogInVM model) {
            this.model = model;
            // A null model yields null, so the caller's view gets no listener rather than one that
            // calls through null.
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setModel only with a non-null model, so model is set before
            // this listener can be clicked.
            model.onRegisterClick(view);
        }
    }
    public static class WpsLoginClickListenerOne implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.WPSCloudLogInVM model;

        public WpsLoginClickListenerOne setModel(com.tordania.pdfview.user.modelview.WPSCloudLogInVM model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            model.onLoginClick(view);
        }
    }
    public static class WpsLoginClickListenerThree implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.WPSCloudLogInVM model;

        public WpsLoginClickListenerThree setModel(com.tordania.pdfview.user.modelview.WPSCloudLogInVM model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            model.onForgotPassword(view);
        }
    }
}
