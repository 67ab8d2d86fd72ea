/*
 * Settings screen host: it inflates the bound layout, creates the SettingViewModel that owns the
 * switches and cloud-account rows, and refreshes those rows from the user session. On resume it
 * re-reads the session after a Dropbox link started from this screen. On destroy it reports the
 * final switch and account states before releasing the Google Drive connection. The cleaned flag,
 * shared with ClearRecordClickListener, lets the clear-recent-records dialog open only until a
 * clear is confirmed.
 */
package com.tordania.pdfview.document.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.config.Utils;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.SettingsBaseBinding;
import com.tordania.pdfview.document.clouddocument.signin.SignInLauncher;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import editors.ads.crypto.Logger;

@Route(path = "/document/setting/activity")
public final class SettingActivity extends BaseActivity {
  SettingsBaseBinding binding;

  /**
   * Becomes true after the first confirmed clear, after which header taps no longer open the
   * dialog.
   */
  boolean cleaned = false;
  private SettingViewModel viewModel;

  /**
   * Looks up the Dropbox account details in the background when a token exists, then mirrors the
   * session's Dropbox and Google states into the view model's flags.
   */
  @SuppressLint("NewApi") private void syncCloudState() {
    UserSession session = UserSession.getInstance();
    if (session.hasDropBoxToken()) {
      String accessToken = session.getDropBoxToken();
      // Only a masked placeholder is logged, never the token value itself.
      Logger.log("SettingActivity", "initOauth()> accessToken = ***");
      viewModel.loadAccountWithToken(accessToken);
    }
    viewModel.cloudLoggedIn.set(session.hasDropBoxToken());
    viewModel.googleSignedIn.set(session.hasGoogleAccount());
  }

  /**
   * Runs at destroy time, so each event records the state the user leaves the screen with, sent as
   * "on" or "off".
   */
  private void reportSettings() {
    UserSession session = UserSession.getInstance();
    EventTracker.getInstance().onSettingsStatus(7, session.hasDropBoxToken() ? "on" : "off");
    EventTracker.getInstance().onSettingsStatus(5, session.hasGoogleAccount() ? "on" : "off");
    EventTracker.getInstance().onSettingsStatus(6, session.isOneDrive() ? "on" : "off");
    EventTracker.getInstance().onSettingsStatus(120,
        viewModel.labelSwitch.get() ? "on" : "off");
    EventTracker.getInstance().onSettingsStatus(121,
        viewModel.pinSwitch.get() ? "on" : "off");
    EventTracker.getInstance().onSettingsStatus(128,
        !viewModel.offlineSwitch.get() ? "off" : "on");
  }

  @Override
  protected void initView() {
    // viewModel is created in setBindLayout, so that must have run before this.
    viewModel.refreshOneDriveState();
    syncCloudState();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    // Reported first, while the view model still holds the final switch values.
    reportSettings();
    super.onDestroy();
    viewModel.releaseGoogleDrive();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Back from a Dropbox sign-in that the Dropbox row started: its token links the account.
    if (viewModel.cloudLinkPending && SignInLauncher.storeToken()) {
      syncCloudState();
    }
  }

  @Override
  protected void setBindLayout() {
    this.binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_layout);
    // The view model needs the binding, so it is built only after the layout is inflated.
    this.viewModel = new SettingViewModel(this, this.binding);
    this.binding.setViewModel(this.viewModel);
    this.binding.headerBinding.setViewModel(this.viewModel);
    this.binding.toolbar.setLeftButtonClickEnabled(true);
    this.binding.toolbar.setOnLeftButtonClickListener(view -> SettingActivity.this.finish());
    this.binding.headerText.setOnClickListener(new ClearRecordClickListener(this));
    Utils.initNativeAdMod(this, "ln_native_banner_settings_fragment",
        "NativeBannerAd@admob");
  }

  final void showClearRecordDialog(Context context) {
    Resources resources = context.getResources();
    ConfirmDialog.create(context, null,
        resources.getString(R.string.home_setting_delete_reading_record_text), -1).builder()
        .setNegativeButton(resources.getString(R.string.public_cancel), null)
        .setPositiveButton(resources.getString(R.string.public_ok), (dialog, which) -> {
          binding.headerText.setText(R.string.home_setting_cleaned);
          // cleaned starts false, so a confirmed clear turns it true and the header listener stops
          // offering the dialog.
          cleaned = !cleaned;
          DocumentActionHelper.clearRecent();
          dialog.dismiss();
        })
        .show();
  }
}
