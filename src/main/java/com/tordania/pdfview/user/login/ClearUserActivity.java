/*
 * Screen for clearing user information that only binds its layout and toolbar and closes when the
 * toolbar's left button is pressed.
 */
package com.tordania.pdfview.user.login;

import android.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.ClearUserInfoBinding;

@Route(path = "/login/ClearUserActivity")
public class ClearUserActivity extends BaseActivity {

  private ClearUserInfoBinding binding;

  @Override
  protected void initView() {

  }

  @Override
  protected void setBindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_clear_user_info_layout);
    setupToolBar(binding.toolbar, true);
    binding.toolbar.setOnLeftButtonClickListener( v -> finish());
  }
}
