/*
 * Drives an account log-in screen. The constructor wires text watchers, clear buttons and a form
 * validator onto the bound views, and the login button leads through network and empty-field
 * checks to a background task. That task posts the credentials, reads the "result" field of the
 * JSON reply, and stores login info on success. Back on the main thread it closes the activity
 * with code 10087, shows an account-error toast for three known failure codes, or shows a
 * network-error toast for anything else, including no reply. The forgot-password and register
 * links log an event, dim their text and route to a page.
 */
package com.tordania.pdfview.user.modelview;

import android.os.AsyncTask;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.http.HttpClient;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.net.api.ResponseParser;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.FormValidator;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.NetworkUtils;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.LogInAccountBinding;

public class WPSCloudLogInVM extends BaseViewModel<BaseActivity> {
    /**
     * All views come from this binding; the listener objects get this view model and call back
     * into the package-private setters below.
     */
    private LogInAccountBinding binding;

    public WPSCloudLogInVM(BaseActivity activity, LogInAccountBinding binding) {
        super(activity);
        this.binding = binding;
        bindListeners();
    }

    private void bindListeners() {
        binding.emailInput.addTextChangedListener(new LoginTextWatcher(this));
        binding.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        binding.clearEmailButton.setOnClickListener(new LoginClickListener(this));

        binding.clearPasswordButton.setOnClickListener(new ClearClickListener(this));

        // The validator watches both inputs, email first, and reports to a listener that is also
        // handed this view model.
        FormValidator validator = new FormValidator(new AppCompatEditText[]{binding.emailInput, binding.passwordInput});
        validator.addValidationListener(new ToggleStateListener(this));
    }

    /**
     * Checks run in a fixed order: network first, then email, then password. Both values are
     * trimmed, so a field of only spaces counts as empty and gets its own toast. A new LoginTask
     * is built for each attempt, since an AsyncTask instance can be executed only once.
     */
    private void login() {
        if (!NetworkUtils.isNetworkAvailable(getActivity(), true)) {
            return;
        }

        String email = binding.emailInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showShort(getActivity(), getActivity().getResources().getString(R.string.home_account_user_info_empty));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getActivity(), getActivity().getResources().getString(R.string.home_account_user_password_empty));
            return;
        }
        new LoginTask(email, password).execute();
    }

    /**
     * Empties the field and hides its clear button together, so the button never shows for an
     * empty field.
     */
    final void clearPassword() {
        binding.passwordInput.setText("");
        setClearPasswordVisible(false);
    }

    final void clearEmail() {
        binding.emailInput.setText("");
        setClearEmailVisible(false);
    }

    final void setLoginEnabled(boolean enabled) {
        binding.loginButton.setEnabled(enabled);
    }

    final void setClearPasswordVisible(boolean visible) {
        binding.clearPasswordButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void setClearEmailVisible(boolean visible) {
        binding.clearEmailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Takes a View so it has the shape of a click handler.
     */
    public void onForgotPassword(View view){
        EventLogger.logEventWithResource("","", R.string.als_wps_pdf_user_login_login_password_forgot);
        binding.forgotPasswordText.setTextColor(getActivity().getResources().getColor(R.color.home_user_text_transparency_color));
        ARouter.getInstance().build("/login/RegisterActivity")
                .withString("", "/forgot.html?from=android_pdf&android_pdf_signin=2")
                .withString("",getActivity().getResources().getString(R.string.home_account_title_forget_password))
                .navigation();
    }

    public void onRegisterClick(View view){
        EventTracker.getInstance().trackEvent(33);
        binding.registerText.setTextColor(getActivity().getResources().getColor(R.color.home_user_text_transparency_color));
        ARouter.getInstance().build("")
                .withString("", "/signup.html?from=android_pdf&android_pdf_signin=2")
                .withString("",getActivity().getResources().getString(R.string.home_account_title_register))
                .navigation();
    }

    public void onLoginClick(View view){
        EventTracker.getInstance().trackEvent(32);
        login();
    }

    /**
     * Runs on the task's background thread and blocks on the network call. Any exception is
     * printed and turned into an empty string, which the task treats as no reply.
     */
    public String requestLogin(String email, String password) {
        try {
            String qingAccountUrl = String.format("", "", "");
            JsonObject param = new JsonObject();
            param.addProperty("", email);
            param.addProperty("", password);
            // The same serialized body string feeds both the signed headers and the request body,
            // so the signature covers exactly what is sent.
            String httpResponse = HttpClient.post(qingAccountUrl, CloudPaths.buildSignedHeaders(qingAccountUrl, param.toString()), param.toString());
            ResponseParser parser = new ResponseParser(httpResponse);
            return parser.parse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Declared as an inner class so it can reach requestLogin and getActivity of the enclosing
     * view model.
     */
    public class LoginTask extends AsyncTask<Void, Void, String> {
        private String email;
        private String password;

        public LoginTask(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Returning null here sends onPostExecute to the network-error branch.
            String responseString = requestLogin(email, password);
            if (TextUtils.isEmpty(responseString)) {
                return null;
            }
            JsonObject json;
            String result;
            try {
                // A reply that is not a JSON object, or that lacks "result", throws a
                // RuntimeException; the catch maps it to null, the same as no reply.
                json = new JsonParser().parse(responseString).getAsJsonObject();
                result = json.get("result").getAsString();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }
            // Login info is saved only for "ok", and only after the JSON has parsed, so a bad
            // reply stores nothing.
            boolean ok = result.equals("ok");
            if (ok) {
                LoginNavigator.saveLoginInfo(json);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress indicator shown here is dismissed first thing in onPostExecute on every
            // path.
            getActivity().showLoadProgress(false);
        }

        @Override
        protected void onPostExecute(String result) {
            getActivity().dismissLoadProgress();
            // TextUtils.equals accepts null, so a null result falls through to the last branch
            // without a check of its own.
            if (TextUtils.equals(result, "ok")){
                EventLogger.logEventWithResource("Center", "login", R.string.als_wps_pdf_user_login_success);
                // The caller sees result code 10087 only after a successful login; the other
                // branches leave the activity open.
                getActivity().setResult(10087);
                getActivity().finish();
            }else if (TextUtils.equals(result, "wrongPassword")
                    || TextUtils.equals(result, "InvalidAccount")
                    || TextUtils.equals(result, "UserNotExists")) {
                // The failure code itself is logged as the event label, e.g. "wrongPassword".
                EventLogger.logEvent("Center", "login", result);
                ToastUtil.showShort(getActivity(), getActivity().getResources().getString(R.string.home_account_failed_check_account_and_password));

            } else {
                // Any other value lands here, whether null, empty or an unknown server code, and
                // is reported as a network problem.
                EventLogger.logEventWithResource("Center", "login", R.string.als_wps_pdf_user_login_login_network_error);
                ToastUtil.showShort(getActivity(), getActivity().getResources().getString(R.string.public_upload_no_net));
            }
        }
    }
}
