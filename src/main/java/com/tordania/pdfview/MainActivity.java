/*
 * Hosts the main screen: a four-page view pager switched by four bottom buttons, a toolbar whose
 * search button opens the search route, and three local broadcast receivers that feed the
 * recent-files list. setBindLayout inflates activity_main into binding, and initView, the tab
 * selectors, getCurrentTab and the toolbar menu all read binding, so setBindLayout must run before
 * them. The static mainActivity field holds the live instance from setBindLayout until onDestroy
 * clears it. toolbarMenu stays null until showToolbarMenuFor is called, and until then the tab
 * selectors' menu toggling has no effect.
 */
package com.tordania.pdfview;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.config.Utils;
import com.pelveno.editor.init.AdsUtil;
import com.pelveno.editor.init.BadMan;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.removeads.CountShowIAP;
import com.pelveno.editor.removeads.IAPController;
import com.pelveno.editor.removeads.RemoveAdsDialog;
import com.tordania.pdfview.binding.HomeLayoutBinding;
import com.tordania.pdfview.bootpage.version.CommentDialog;
import com.tordania.pdfview.bootpage.version.VersionUpdateDialog;
import com.tordania.pdfview.document.fileBrowse.allDocument.AllDocumentFragment;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeFragment;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.file.ToolbarPromotion;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.widgets.bottomnavigation.adpter.ViewPagerAdapter;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.util.AppLauncher;
import com.tordania.pdfview.tool.ToolFragment;
import com.tordania.pdfview.user.MineFragment;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {
    /**
     * Set in setBindLayout and cleared in onDestroy, so getMainActivity returns null outside that
     * span.
     */
    static MainActivity mainActivity;
    /**
     * Set to true on every back press and never reset in this class.
     */
    public static boolean isCheckLoadedBack = false;
    /**
     * Page order is 0 all documents, 1 home, 2 tools and 3 mine. The select*Tab methods and the
     * onActivityResult forwarding depend on this order.
     */
    private List<Fragment> fragments = new ArrayList();
    private HomeLayoutBinding binding;
    private VersionUpdateDialog versionUpdateDialog;
    private CommentDialog commentDialog;
    private ToolbarPromotion toolbarMenu;
    private int numberBackApp;
    /**
     * The receivers are created once per activity, so the same objects are registered in initView
     * and unregistered in onDestroy. LocalBroadcastManager matches receivers by instance.
     */
    private BroadcastReceiver estimateCompressReceiver = new EstimateCompressReceiver(this);
    private BroadcastReceiver actionPathReceiver = new ActionPathReceiver(this);
    private BroadcastReceiver cloudDownloadReceiver = new CloudDownloadReceiver(this);

    /**
     * The home button selects page 1, not page 0. It keeps the search icon and clears the toolbar
     * promotion menu.
     */
    private void selectHomeTab() {
        EventTracker.getInstance().trackEvent(67);
        this.binding.toolbar.setRightButtonIconOne(this.getResources().getDrawable(R.drawable.public_toolbar_search));
        this.binding.viewPager.setCurrentItem(1);
        this.toggleToolbarMenu(false);
    }

    /**
     * Page 0 is the only tab that binds the toolbar promotion menu; every other selector clears
     * it.
     */
    private void selectAllDocumentTab() {
        EventTracker.getInstance().trackEvent(65);
        this.binding.toolbar.setRightButtonIconOne(this.getResources().getDrawable(R.drawable.public_toolbar_search));
        this.binding.viewPager.setCurrentItem(0);
        this.toggleToolbarMenu(true);

    }

    private void selectMineTab() {
        EventTracker.getInstance().trackEvent(66);
        // Passing null removes the search icon on the mine tab, and the tool tab below does the
        // same.
        this.binding.toolbar.setRightButtonIconOne(null);
        this.binding.viewPager.setCurrentItem(3);
        this.toggleToolbarMenu(false);
    }

    private void selectToolTab() {
        EventTracker.getInstance().trackEvent(68);
        this.binding.toolbar.setRightButtonIconOne(null);
        this.binding.viewPager.setCurrentItem(2);
        this.toggleToolbarMenu(false);
    }

    public void finish() {
        super.finish();
    }

    private void initDefaults() {

    }

    @Override
    protected void initView() {
        // Remove fragments already held by the fragment manager
        List fragments = this.getSupportFragmentManager().getFragments();
        // Each fragment still held by the manager, such as one restored from saved state, is
        // removed in its own transaction so it does not sit beside the fresh instances added
        // below.
        Iterator iterator = fragments.iterator();

        while(iterator.hasNext()) {
            Fragment fragment = (Fragment)iterator.next();
            FragmentTransaction transition = this.getSupportFragmentManager().beginTransaction();
            transition.remove(fragment);
            transition.commit();
        }

        this.binding.toolbar.setOnRightButtonOneClickListener(v -> {
            // The click id depends on the page: 24 when page 0 is showing, 23 otherwise. ARouter
            // then opens "/document/search/activity".
            EventTracker.getInstance().trackClick(this.binding.viewPager.getCurrentItem() == 0 ? 24 : 23);
            ARouter.getInstance().build("/document/search/activity").navigation(v.getContext());
        });
        // Each registration here is matched by an unregisterReceiver call in onDestroy using the
        // same receiver field.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.estimateCompressReceiver, new IntentFilter("local_broadcast_estimate_compress_key"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.actionPathReceiver, new IntentFilter("local_broadcast_action_path"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.cloudDownloadReceiver, new IntentFilter("local_broadcast_cloud_download_file_key"));
        ViewPagerAdapter mainAdapter = new ViewPagerAdapter(this.getSupportFragmentManager());
        this.fragments.add(AllDocumentFragment.newInstance());
        this.fragments.add(HomeFragment.newInstance());
        this.fragments.add(ToolFragment.newInstance());
        this.fragments.add(MineFragment.newInstance());
        mainAdapter.setFragments(this.fragments);
        this.binding.viewPager.setAdapter(mainAdapter);
        this.binding.viewPager.setScanScroll(false);
        // With the offscreen limit equal to the page count (4), every page is kept alive when tabs
        // change, so each fragment in the list stays attached.
        this.binding.viewPager.setOffscreenPageLimit(this.fragments.size());
        // homeMain starts checked and its listener selects page 0, which matches the pager's
        // initial item.
        this.binding.homeMain.setChecked(true);
        this.binding.homeMain.setOnClickListener(v -> this.selectAllDocumentTab());
        this.binding.homeDocument.setOnClickListener(v -> this.selectHomeTab());
        this.binding.homeTool.setOnClickListener(v -> this.selectToolTab());
        this.binding.homeUserInfo.setOnClickListener(v -> this.selectMineTab());
        // This resets the flag on every initView. onRestart shows the comment dialog only when
        // this flag is true and shouldPromptRating(290) passes.
        UserSession.getInstance().setCommentDialogShown(false);
        this.initDefaults();
        // The result of getCurrentTab is discarded here.
        this.getCurrentTab();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each dialog is null until it is created, so only a dialog that already exists is asked
        // to update its layout for the new configuration.
        if (this.commentDialog != null) {
            this.commentDialog.updateLayout();
        }

        if (this.versionUpdateDialog != null) {
            this.versionUpdateDialog.updateLayout();
        }

    }

    protected void onDestroy() {
        // The settings are logged and the static reference is cleared before super.onDestroy. The
        // database is torn down and the receivers are unregistered afterwards.
        SettingsTracker.getInstance().logSettings(this);
        mainActivity = null;
        RemoveAdsDialog.onDestroyBp();
        super.onDestroy();
        DatabaseManager.getInstance(this).destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.estimateCompressReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionPathReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.cloudDownloadReceiver);
    }

    protected void onRestart() {
        super.onRestart();
        // When both UserSession conditions hold on return to the activity, a new comment dialog is
        // created and shown.
        if (UserSession.getInstance().shouldPromptRating(290) && UserSession.getInstance().isCommentDialogShown()) {
            this.showCommentDialog();
        }

    }

    protected void setBindLayout() {
        // binding is assigned only here. The code that reads it, from initView to showToolbarMenu,
        // depends on this call having run first.
        this.binding = (HomeLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        KSToolbar toolbar = this.binding.toolbar;
        // Add the default labels once
        if (MigrationHelper.needsDefaultLabels(this)) {
            // Every entry of the default-label string array becomes a label, and the migration
            // flag is set only after the loop finishes.
            String[] labels = this.getResources().getStringArray(R.array.home_pdf_label_default_array);
            int count = labels.length;

            for(int index = 0; index < count; ++index) {
                String tag = labels[index];
                LabelManager.addLabel(this, null, tag, null, true);
            }

            MigrationHelper.setDefaultLabelsAdded(this);
        }

        mainActivity = this;
        this.transparentStatusAndNavigation();
        // The ad placement "back_func" loaded here is the one onBackPressed runs later.
        AdsUtil.loadAds(this,"back_func");
        CountShowIAP.showDialogRemoveAds(this,"iv_show_ads_main_act");
        Utils.initBannerAdMob(this,"ln_banner_ads_main_act","BannerAd@admob");
        showRemoveAds();
    }

    private void showCommentDialog() {
        this.commentDialog = CommentDialog.create(this);
        this.commentDialog.setCanceledOnTouchOutside(false);
        this.commentDialog.show();
    }

    /**
     * Returns 0 when the binding or pager is not ready, which is the same value as the first
     * page's index.
     */
    public int getCurrentTab() {
        return this.binding != null && this.binding.viewPager != null ? this.binding.viewPager.getCurrentItem() : 0;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first. Any exception it throws is printed and
        // swallowed, so the result is still forwarded below.
        try {
            if (RemoveAdsDialog.getmBillingProcessor() != null) {
                RemoveAdsDialog.getmBillingProcessor().handleActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment at the current pager index, which relies on the
        // fragments list following the page order.
        this.fragments.get(this.binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    private void showToolbarMenu(AppLauncher.AppConfig config) {
        ToolbarPromotion.Builder builder = new ToolbarPromotion.Builder();
        // config.rated turns on the converter entry and config.enabled turns on the editor entry.
        // The built menu is bound to the toolbar right away.
        builder.setConverterEnabled(config.rated);
        builder.setEditorEnabled(config.enabled);
        this.toolbarMenu = builder.build(this.binding.toolbar);
        this.toolbarMenu.bindToolbar((Activity) (Object) this);
    }

    private void toggleToolbarMenu(boolean show) {
        // A null menu means showToolbarMenu has not run yet, so the call does nothing.
        if (this.toolbarMenu == null) {
        } else {
            if (show) {
                this.toolbarMenu.bindToolbar((Activity) (Object) this);
            } else {
                this.toolbarMenu.clearToolbar();
            }

        }
    }

    public void funcButtonShowAds(View view) {
        AdsUtil.loadAndRunads(this,"show_ads");
    }
    private void transparentStatusAndNavigation() {
        Window w = this.getWindow();
        // Clearing the translucent-status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // the window paint the system bar backgrounds itself.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    public static MainActivity getMainActivity(){
        return mainActivity;
    }
    private void showRemoveAds(){
        // The view id is looked up by its name through ToolsAll. The view is visible only when
        // IAPController.getIAP reports false.
        View viewRemoveAds = findViewById(ToolsAll.findViewId(this,"iv_remove_ads_main_act"));
        if(!IAPController.getIAP(this)){
            viewRemoveAds.setVisibility(View.VISIBLE);
        }else {
            viewRemoveAds.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        isCheckLoadedBack = true;
        // With a network connection and getIAP false, the "back_func" ad runs instead of calling
        // finish. Otherwise the activity finishes directly.
        if(BadMan.isNetworkConnected(this) && !IAPController.getIAP(this)){
                AdsUtil.runAds(this,"back_func");
        }else {
            finish();
        }
    }

    /**
     * A static entry point that lets other code build the toolbar menu. It reads binding.toolbar,
     * so it must be called after setBindLayout.
     */
    public static void showToolbarMenuFor(MainActivity activity, AppLauncher.AppConfig config) {
        activity.showToolbarMenu(config);
    }
}
