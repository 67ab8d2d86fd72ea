/*
 * Drives the settings screen: four observable switches whose changes are persisted by one callback
 * each, plus link and unlink handling for Dropbox, Google Drive and OneDrive. Click handlers
 * either start a sign-in or open a shared confirmation dialog, and the outcome comes back through
 * callbacks that set the observable flags the layout binds to. The Dropbox path spans the
 * activity: onDropboxClick sets cloudLinkPending, the activity checks it on resume, and
 * loadAccountWithToken fetches the account whose email fills accountEmail.
 */
package com.tordania.pdfview.document.settings;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.SettingsBaseBinding;
import com.tordania.pdfview.document.clouddocument.signin.GoogleSignInManager;
import com.tordania.pdfview.document.clouddocument.signin.SignInLauncher;
import com.tordania.pdfview.document.clouddocument.task.FolderListTask;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.pdffiles.bfs.BoxClientHolder;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveManager;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveSessionHolder;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.share.view.WPSCloudIntroduceDialog;
import com.tordania.pdfview.share.util.LoginNavigator;

public final class SettingViewModel extends BaseViewModel
    implements CompoundButton.OnCheckedChangeListener, GoogleSignInManager.SignInCallbacks {
  public ObservableBoolean labelSwitch;
  public ObservableBoolean syncSwitch;
  public ObservableBoolean pinSwitch;
  public ObservableBoolean offlineSwitch;
  /**
   * True when a Dropbox token is present; set by the activity and cleared by the Dropbox unlink.
   */
  public ObservableField<Boolean> cloudLoggedIn = new ObservableField<>();
  public ObservableField<Boolean> googleSignedIn = new ObservableField<>();
  /**
   * Set from the session on refresh, by a successful OneDrive login task and by the sign-out
   * callback.
   */
  public ObservableField<Boolean> oneDriveLoggedIn = new ObservableField<>();
  public ObservableField<String> accountEmail = new ObservableField<>();
  public ObservableField<String> cloudDisplayName = new ObservableField<>();
  /**
   * Set when a Dropbox link is started and cleared on Dropbox unlink; the activity reads it on
   * resume to decide whether to re-sync.
   */
  public boolean cloudLinkPending;
  /**
   * These three values pick the branch taken when the logout dialog is confirmed.
   */
  private int ACTION_DROPBOX = 1;
  private int ACTION_GOOGLE_DRIVE = 2;
  private int ACTION_ONE_DRIVE = 3;
  private String accessToken;
  private SettingsBaseBinding binding;
  private WPSCloudIntroduceDialog introDialog;
  private GoogleSignInManager googleDriveManager;
  private SignInLauncher dropboxLinker;

  public SettingViewModel(BaseActivity activity, SettingsBaseBinding binding) {
    super(activity);
    this.binding = binding;
    // Each switch is created with its stored value before its callback is attached, so building it
    // does not write that value back to the database.
    labelSwitch = new ObservableBoolean(SettingsDatabase.isLabelEnabled(this.getContext()));
    syncSwitch = new ObservableBoolean(SettingsDatabase.isSyncEnabled(this.getContext()));
    labelSwitch.addOnPropertyChangedCallback(new LabelSwitchCallback(this));
    googleDriveManager = new GoogleSignInManager();
    googleDriveManager.signIn(this.getActivity());
    dropboxLinker = new SignInLauncher();
    googleDriveManager.setCallbacks(this);
    syncSwitch.addOnPropertyChangedCallback(new ReadingSwitchCallback(this));
    pinSwitch = new ObservableBoolean(SettingsDatabase.isKeepScreenOn(this.getContext()));
    offlineSwitch = new ObservableBoolean(SettingsDatabase.isVolumeKeyPagingEnabled(this.getContext()));
    initSwitchListeners();
  }

  private void startWpsLogin() {
    EventLogger.logEventWithResource("Center", "login",
        R.string.als_wps_pdf_user_login_login_path_settings_wps_cloud_intru);
    LoginNavigator.startLogin(this.getActivity(), 10003);
  }

  private void unlinkOneDrive() {
    OneDriveSessionHolder.getInstance().signOut(new CloudStatusCallback(this));
  }

  private void initSwitchListeners() {
    pinSwitch.addOnPropertyChangedCallback(new PinSwitchCallback(this));
    offlineSwitch.addOnPropertyChangedCallback(new OfflineSwitchCallback(this));
  }

  public void onPinClick(View view) {
    // Toggling through set fires PinSwitchCallback, which stores the new value; for example false
    // becomes true and true is written to the database.
    pinSwitch.set(!pinSwitch.get());
  }

  public void onLabelClick(View view) {
    labelSwitch.set(!labelSwitch.get());
  }

  /**
   * The OneDrive row: links OneDrive when it is not linked, otherwise asks to unlink.
   */
  public void onWpsCloudClick(View view) {
    if (!UserSession.getInstance().isOneDrive()) {
      // CloudCheckTask sets oneDriveLoggedIn to true once this login reports success.
      new OneDriveManager().login(this.getActivity(), new CloudCheckTask(this, this.getActivity()));
    } else {
      showLogoutDialog(ACTION_ONE_DRIVE);
    }
  }

  public void onCloudIntroClick(View view) {
    EventLogger.logEventWithResource("settings", "cloudIntroduction", R.string.als_settings_path_settings);
    EventLogger.logEventWithResource("cloud", "cloudIntroduction", R.string.als_settings_path_settings);
    introDialog = new WPSCloudIntroduceDialog(this.getActivity(), TextUtils.isEmpty(this.accessToken));
    introDialog.setIntroduceClickListener(loginView -> {
      startWpsLogin();
      introDialog.dismiss();
    });
    introDialog.show();
  }

  public void onDropboxClick(View v) {
    // A null or empty token counts as unlinked and starts the sign-in; the flag set after it makes
    // the activity store the token and refresh when it resumes.
    if (TextUtils.isEmpty(UserSession.getInstance().getDropBoxToken())) {
      EventLogger.logEvent("cloud", this.getActivity().getString(R.string.als_wps_cloud_link_key),
          this.getActivity().getString(R.string.als_wps_cloud_drop_box));
      dropboxLinker.start(this.getActivity());
      cloudLinkPending = true;
    } else {
      showLogoutDialog(ACTION_DROPBOX);
      // The unlink event is logged when the dialog opens, before the user confirms.
      EventLogger.logEvent("cloud", this.getActivity().getString(R.string.als_wps_cloud_unlink_key),
          this.getActivity().getString(R.string.als_wps_cloud_drop_box));
    }
  }

  public void onGoogleDriveClick(View v) {
    if (!UserSession.getInstance().hasGoogleAccount()) {
      EventLogger.logEvent("cloud", this.getActivity().getString(R.string.als_wps_cloud_link_key),
          this.getActivity().getString(R.string.als_wps_cloud_google_drive));
      googleDriveManager.signOut(this.getActivity());
    } else {
      EventLogger.logEvent("cloud", this.getActivity().getString(R.string.als_wps_cloud_unlink_key),
          this.getActivity().getString(R.string.als_wps_cloud_google_drive));
      showLogoutDialog(ACTION_GOOGLE_DRIVE);
    }
  }

  public void onOfflineClick(View view) {
    offlineSwitch.set(!offlineSwitch.get());
  }

  public void releaseGoogleDrive() {
    googleDriveManager.disconnect();
  }

  public void refreshOneDriveState() {
    // Mirrors the session's OneDrive state into the bound flag.
    if (UserSession.getInstance().isOneDrive()) {
      oneDriveLoggedIn.set(true);
    } else {
      oneDriveLoggedIn.set(false);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Only the label switch is handled here; other buttons wired to this listener are ignored.
    // ObservableBoolean notifies only on a real change, so reporting the current value writes
    // nothing.
    if (compoundButton.getId() == R.id.label_switch) {
      labelSwitch.set(isChecked);
    }
  }

  @Override
  public void onSuccess() {
    googleSignedIn.set(true);
  }

  public void onSignInAccount(GoogleSignInAccount account) {
  }

  public void loadAccountWithToken(String accessToken) {
    // The shared client must be initialized first, because the task is given whatever getClient
    // returns; the account lookup then runs asynchronously and reports to AccountDetailsCallback.
    BoxClientHolder.initClient(accessToken);
    (new FolderListTask(BoxClientHolder.getClient(), new AccountDetailsCallback(this))).execute(
        new Void[0]);
  }

  /**
   * Shows one confirmation for all three services; nothing changes unless the positive button is
   * pressed, and platform selects the cleanup.
   */
  private void showLogoutDialog(int platform) {
    Resources resources = this.getActivity().getResources();
    ConfirmDialog.create(this.getActivity(), null,
        resources.getString(R.string.home_setting_cloud_log_out_dialog_text), -1).builder()
        .setPositiveButton(resources.getString(R.string.public_ok), (dialog, which) -> {
          if (platform == ACTION_DROPBOX) {
            cloudLoggedIn.set(false);
            // Emptying the token makes the next onDropboxClick take the link path again.
            UserSession.getInstance().setDropBoxToken("");
            UserSession.getInstance().setDropBoxUser("");
            accountEmail.set("");
            // Cleared so a later resume does not re-sync a Dropbox account that was just removed.
            cloudLinkPending = false;
            binding.headerBinding.labelOne.setVisibility(View.GONE);
            // The shared client is cleared only when one was created.
            if (BoxClientHolder.getClient() != null) {
              BoxClientHolder.clearClient();
            }
          } else if (platform == ACTION_GOOGLE_DRIVE) {
            SettingViewModel.this.googleDriveManager.connect();
          } else if (platform == ACTION_ONE_DRIVE) {
            unlinkOneDrive();
          }
          dialog.dismiss();
        })
        .setNegativeButton(resources.getString(R.string.public_cancel), null)
        .show();
  }

  @Override
  public void onCancel() {
    googleSignedIn.set(false);
  }

  @Override
  public void onError() {
    // A failed Google sign-in clears the stored Google account, both by removing its key and by
    // setting it empty, and the row shows Google as not signed in.
    UserSession.getInstance().removeStoreKey("google_account");
    UserSession.getInstance().setGoogleAccount("");
    googleSignedIn.set(false);
  }

  @Override
  public void onComplete() {
    googleSignedIn.set(true);
  }

}
