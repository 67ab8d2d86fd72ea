/*
 * Login screen that binds a WPSCloudLogInVM, prefills the email field from the "email_address"
 * extra and keeps the input area above the soft keyboard. setBindLayout inflates the layout and
 * registers the keyboard scroll listener, and initView then builds the view model and touch
 * handling on that binding. Both the system back key and the toolbar's left button go through
 * onBackPressed, which logs a cancel event and finishes.
 */
package com.tordania.pdfview.user.login;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.LogInAccountBinding;
import com.tordania.pdfview.user.modelview.WPSCloudLogInVM;

@Route(path = "/user/login/WPSCloudLogInActivity")
public class LogInAccountActivity extends BaseActivity {

  private LogInAccountBinding binding;
  private WPSCloudLogInVM viewModel;

  @Override
  protected void initView() {
    // Depends on binding already set by setBindLayout, since the view model receives the binding
    // itself.
    viewModel = new WPSCloudLogInVM(this, binding);
    binding.setLoginViewModel(viewModel);
    binding.toolbar.setOnLeftButtonClickListener(view -> onBackPressed());

    String emailAddress = getIntent().getStringExtra("email_address");
    if (!TextUtils.isEmpty(emailAddress)) {
      binding.emailInput.setText(emailAddress);
    }
    // Touching the content area hides the keyboard without consuming the touch.
    binding.contentLayout.setOnTouchListener(new KeyboardHideTouchListener(this));
  }

  @Override
  public void onBackPressed() {
    EventLogger.logEventWithResource("Center", "login", R.string.als_img_preview_action_cancel);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Text colours are applied again on every resume, not only once at creation.
    binding.signUserText.setTextColor(getResources().getColor(R.color.sign_user_text_color));
    binding.signUserSubText.setTextColor(getResources().getColor(R.color.sign_user_text_color));
  }

  @Override
  protected void setBindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_wps_pdf_login_layout);
    setupToolBar(binding.toolbar, true);

    // rootLayout is the view that gets scrolled, and contentLayout's height decides how far, as
    // computed in KeyboardScrollListener.
    listenForKeyboard(binding.rootLayout, binding.contentLayout);
  }

  /**
   * Prevent the keyboard from blocking the edittext
   * @param routeView the view that is scrolled.
   * @param scrollView the content view kept visible.
   */
  private void listenForKeyboard(View routeView, View scrollView) {
    // Nothing in this class removes the listener, so it runs on every layout pass of the root
    // view.
    routeView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this, routeView, scrollView));
  }
}
