/*
 * Shows the signed-in user's profile and cloud storage usage in a lazily loaded fragment, and
 * sends header taps either to login or to the user-info screen. onViewCreated builds and binds the
 * view model, registers a local broadcast receiver for avatar changes and starts a first profile
 * load; onStart reloads both profile and storage. Profile data arrives through UserInfoCallback,
 * or, when the repository has no record, through UserInfoTask and TaskUserInfoCallback; storage
 * data arrives through StorageInfoCallback. Each path first checks UserSession's sid, and an empty
 * sid shows the signed-out prompt or resets storage instead of loading.
 */
package com.tordania.pdfview.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.pelveno.editor.config.Utils;
import com.pelveno.editor.moreapp.MoreAppUtils;
import com.pelveno.editor.removeads.CountShowIAP;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.cloud.TaskRunner;
import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.network.http.pdffiles.ads.RequestContext;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpRequest;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.share.util.ImageLoader;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.user.databinding.BaseMineBinding;
import com.tordania.pdfview.user.modelview.MineFragmentModeView;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineFragment extends LazyFragment<BaseMineBinding> implements MineFragmentModeView.Callback {

    /**
     * Package-private so that StorageInfoCallback, UserInfoCallback and TaskUserInfoCallback can
     * read it; it stays null until onViewCreated, which is why onDestroy checks it.
     */
    MineFragmentModeView viewModel;


    private LocalBroadcastManager localBroadcastManager;
    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    IconReceiver iconReceiver;


    /**
     * Avatar updates arrive as local broadcasts with this action. The receiver is registered in
     * onViewCreated and unregistered in onDestroy().
     */
    private void registerLocalReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        iconReceiver = new IconReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelveno.editor.local_broadcast");
        localBroadcastManager.registerReceiver(iconReceiver, filter);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }


    final void resetStorageInfo() {
        // Signed-out or failed state: the storage label falls back to the cloud-space string and
        // the progress count to 0. It is called from refreshStorageInfo, onActivityResult and
        // StorageInfoCallback.
        viewModel.userName.set(getResources().getString(R.string.home_setting_wps_cloud_space));
        viewModel.count.set(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        localBroadcastManager.unregisterReceiver(iconReceiver);
    }

    @Override
    public void onStart() {
        // Runs on every start, before super.onStart(), and relies on the viewModel set in
        // onViewCreated, which the fragment lifecycle runs before onStart.
        refreshUserInfo();
        refreshStorageInfo();

        super.onStart();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_layout;
    }


    public void refreshUserInfo() {
        // A non-empty sid is the sign-in test here, in refreshStorageInfo and in onHeaderClick.
        // When it passes, the profile loads asynchronously by account email and the result reaches
        // UserInfoCallback.
        String sid = UserSession.getInstance().getWpsSid();
        if (!TextUtils.isEmpty(sid)) {
            String account = UserSession.getInstance().getAccountEmail();
            UserInfoRepository.getInstance().loadUserAsync(new UserInfoCallback(this), account);
        } else {
            // When signed out, the name line is hidden and the email field shows the sign-in
            // prompt string.
            binding.nameText.setVisibility(View.GONE);
            viewModel.userEmail.set(getResources().getString(R.string.home_account_user_sign_status));
        }
    }


    public void refreshStorageInfo() {
        String sid = UserSession.getInstance().getWpsSid();
        if (!TextUtils.isEmpty(sid)) {
            loadStorageInfo(sid);
        } else {
            resetStorageInfo();
        }
    }

    public void onHeaderClick() {
        // Event codes 17 and 18 separate a tap while signed out from a tap while signed in;
        // request codes 10002 and 10005 are matched again in onActivityResult.
        if (TextUtils.isEmpty(UserSession.getInstance().getWpsSid())) {
            EventTracker.getInstance().onMeCenterClick(17);
            LoginNavigator.startLogin(getActivity(), 10002);
        } else {
            EventTracker.getInstance().onMeCenterClick(18);
            ARouter.getInstance().build("/user/login/UserInfoActivity")
                    .navigation(getActivity(), 10005);
        }
    }

    /**
     * An inner class so that it can reach the fragment's binding. It reloads the avatar from the
     * broadcast's icon_path extra, using ImageLoader's skip-memory options instead of the default
     * options used for profile loads.
     */
    class IconReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String iconPath = intent.getStringExtra("icon_path");
            ImageLoader.loadImage(getContext(), iconPath, binding.avatarImage, ImageLoader.createSkipMemoryOptions());
        }
    }


    /**
     * 访问http服务器，加载空间信息
     */
    private void loadStorageInfo(String sid) {
        // The sid is sent in cookie headers built by CloudPaths, and the reply goes to
        // StorageInfoCallback together with a new RequestContext.
        final String path = String.format("%s%s", "", "/api/v3/spaces");
        HttpRequest httpRequest = HttpRequestFactory.newGetRequest();
        httpRequest.url(path);
        HttpPostRequest postRequest = (HttpPostRequest) httpRequest;
        postRequest.headers(CloudPaths.buildCookieHeaders(sid));
        postRequest.build().enqueue(new StorageInfoCallback(this, new RequestContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MoreAppUtils.actionMoreApp(view, getActivity(), "ln_more_app_settings");
        CountShowIAP.showDialogRemoveAds(getActivity(), "rl_remove_now");
        // The view model needs the hosting activity as a BaseActivity; any other host makes this
        // cast throw ClassCastException.
        viewModel = new MineFragmentModeView(((BaseActivity) getActivity()));
        binding.setMineFragmentViewModel(viewModel);
        // Registering this fragment as the listener routes the view model's onClose callback to
        // onHeaderClick.
        viewModel.setListener(this);
        registerLocalReceiver();
        // The profile loads here and again in onStart, while storage loads only from onStart.
        refreshUserInfo();
        Utils.initNativeBannerAdMob(getActivity(), "ln_native_banner_settings_fragment", "NativeBannerAd@admob");
    }

    @Override
    public void onClose() {
        onHeaderClick();
    }


    /**
     * Fetches the user record by account on a background thread, then stores it through the
     * repository, whose completion reaches TaskUserInfoCallback; the fragment field gives that
     * callback access to the binding and the view model.
     */
    class UserInfoTask extends AsyncTask<Void, Void, UserInfoItem> {

        final MineFragment fragment = MineFragment.this;

        private String account;

        public UserInfoTask(String account) {
            this.account = account;
        }

        @Override
        protected UserInfoItem doInBackground(Void... voids) {
            return UserInfoRepository.getInstance().fetchUser(account);
        }

        @Override
        protected void onPostExecute(UserInfoItem userInfoItem) {
            UserInfoRepository.getInstance().insertUserAsync(userInfoItem, new
                    TaskUserInfoCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10002:
                // When login, started with request 10002, returns 10087, the profile is fetched
                // through UserInfoTask and storage is reloaded.
                if (resultCode == 10087) {
                    TaskRunner.execute(new UserInfoTask(UserSession.getInstance().getAccountEmail()), new Void[0]);
                    refreshStorageInfo();
                }
                break;
            case 10005:
                // On 10086 from the user-info screen, the signed-out look is restored: hidden
                // name, sign-in prompt, default avatar and reset storage. This is skipped if the
                // binding is null.
                if (resultCode == 10086) {
                    if (binding != null) {
                        binding.nameText.setVisibility(View.GONE);
                        viewModel.userEmail.set(getResources().getString(R.string.home_account_user_sign_status));
                        binding.avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.defult_header));
                        resetStorageInfo();
                    }
                }
                break;
            case 1999:
                // The toast for request 1999 is shown whatever the resultCode is.
                ToastUtil.showShort(BaseApplication.getInstance(), R.string.public_recommend_friend_success);
                break;
            default:
                break;
        }
    }
}
