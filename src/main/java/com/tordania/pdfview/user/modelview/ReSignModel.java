/*
 * Shows the stored account email and account mode for signing in again. It offers the login screen
 * either with that email prefilled or without it, and either choice finishes this activity.
 */
package com.tordania.pdfview.user.modelview;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

public class ReSignModel extends BaseViewModel<BaseActivity> {

    public ObservableField<String> accountType = new ObservableField<>();
    public ObservableField<String> emailText = new ObservableField<>();

    public ReSignModel(BaseActivity activity) {
        super(activity);
        // The fields are filled at construction, so bound views show the email and mode before any
        // click.
        loadEmail();
    }

    private String email;

    public void onLoginClick(View view) {
        ARouter.getInstance().build("/user/login/WPSCloudLogInActivity")
                .withString("email_address", email)
                .navigation();
        getActivity().finish();
    }

    public void onSkipClick(View view) {
        ARouter.getInstance().build("/user/login/WPSCloudLogInActivity").navigation();
        getActivity().finish();
    }

    public void loadEmail() {
        email = UserSession.getInstance().getAccountEmail();
        if (!TextUtils.isEmpty(email) && email.contains("email:")) {
            email = email.replace("email:", "");
        }
        accountType.set(UserSession.getInstance().getAccountMode());
        emailText.set(email);
    }
}
