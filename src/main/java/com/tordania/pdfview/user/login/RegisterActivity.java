/*
 * Hosts a web view for the page named by the "html_url" extra, titled by the "title" extra, and
 * finishes at once when that extra is missing or empty. Each onStart loads the fallback page if
 * the web view has no real URL, or reloads the current page when needsReload is set. Every load
 * first sets the user-agent cookie for its URL through WebLogUtils.
 */
package com.tordania.pdfview.user.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.webbridge.WebLogUtils;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.ActivityUtils;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.RegisterBinding;
import com.tordania.pdfview.user.modelview.RegisterModel;

@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseActivity {

  String url;
  private String title;
  private RegisterModel model;
  private RegisterBinding binding;

  /**
   * Package-visible flag; when true, the next onStart reloads the current page and clears it
   * again.
   */
  boolean needsReload;

  @Override
  protected void initView() {
    model = new RegisterModel(this);
    binding.setViewModel(model);
    model.title.set(title);

    binding.toolbar.setOnLeftButtonClickListener(view -> finish());
    model.bindWebView(binding.webView);

    url = "" + url;
    loadUrl(url);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A missing extra and an empty value are treated the same and both end the activity.
    if (!getIntent().hasExtra("html_url")
        || TextUtils.isEmpty(getIntent().getStringExtra("html_url"))) {
      finish();
      // super.onCreate still runs after finish(), as Android requires; only the window setup is
      // skipped.
      super.onCreate(savedInstanceState);
    } else {
      super.onCreate(savedInstanceState);
      ActivityUtils.setupWindow(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    refreshPage();
  }

  private void refreshPage() {
    String url = binding.webView.getUrl();
    // An empty URL or about:blank means no real page is loaded, so the fallback page is loaded
    // rather than a reload.
    if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
      loadBlankPage();
    } else if (needsReload) {
      needsReload = false;
      binding.webView.reload();
    }
  }

  private void loadBlankPage() {
    // reset the state and load the fallback page.
    needsReload = false;
    // Clearing url drops the page taken from the intent along with any pending reload.
    url = null;
    String homeUrl = blankPageUrl();
    WebLogUtils.setUaCookie(homeUrl);
    binding.webView.loadUrl(homeUrl);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  protected void setBindLayout() {
    url = getIntent().getStringExtra("html_url");
    title = getIntent().getStringExtra("title");
    binding = DataBindingUtil.setContentView(this, R.layout.activity_register_layout);
    setupToolBar(binding.toolbar, true);
  }

  /**
   * Sets the cookie for the URL before loading it, the same order loadBlankPage uses.
   */
  public void loadUrl(String url) {
    WebLogUtils.setUaCookie(url);
    binding.webView.loadUrl(url);
  }

  private String blankPageUrl() {
    // the fallback page is empty
    return "";
  }
}
