/*
 * Screen for signing back in that binds a ReSignModel, shows the session's avatar when a header
 * URL is stored and closes from the toolbar's left button.
 */
package com.tordania.pdfview.user.login;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.ImageLoader;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.ReSignBinding;
import com.tordania.pdfview.user.modelview.ReSignModel;

@Route(path = "/user/ReSignPDFActivity")
public class ReSignPDFActivity extends BaseActivity {

  private ReSignBinding binding;
  private ReSignModel model;

  @Override
  protected void initView() {
    model = new ReSignModel(this);
    binding.setReSignModel(model);

    // Without a stored header URL no image is loaded, so the icon view keeps what the layout gives
    // it.
    if (!TextUtils.isEmpty(UserSession.getInstance().getHeaderUrl())) {
      ImageLoader.loadImage(this, UserSession.getInstance().getHeaderUrl(), binding.iconImage, ImageLoader.createDefaultOptions());
    }
  }

  @Override
  protected void setBindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_re_sign_layout);
    setupToolBar(binding.toolbar, true);
    binding.toolbar.setOnLeftButtonClickListener(view -> finish());
  }
}
