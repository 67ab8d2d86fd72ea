/*
 * Abstract bottom-sheet activity that offers share targets and cloud options for one PDF named by
 * the file_full_path extra. onCreate builds the File before the base onCreate runs. contentLayout
 * then binds share_action_layout, asks ShareChooser for the sorted targets and fills up to five
 * fixed slots, each wired to a ShareItemClickListener. A click either sends the file to the chosen
 * app, routes to a cloud page (possibly through login and onActivityResult), or opens the
 * chooser's own dialog. Callers launch the sheet through startShareActivity, which supplies the
 * colors and the _from value read by the isFrom* checks and reportSourceEvent. Subclasses add rows
 * through addExtraViews, using the createMenuItem, createDivider and createSpacer helpers.
 */
package com.tordania.pdfview.share.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.binding.FileShareBaseBinding;
import com.tordania.pdfview.share.external.ExternalBroadcastManager;
import com.tordania.pdfview.share.external.actions.ExternalReceiver;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareUriHelper;
import com.tordania.pdfview.share.ui.widgets.share.view.ShareDialog;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseShareActionActivity extends BaseBottomSheetActivity {

    /**
     * Set in onCreate from file_full_path before super.onCreate; it stays null when the extra is
     * missing, which contentLayout checks for.
     */
    public File file;
    protected final int requestCode = 200;

    /**
     * Built in contentLayout and cleared in onDestroy; the fallback click branch returns early
     * while it is null.
     */
    private ShareChooser shareManager;

    /**
     * True once the user has dragged the sheet (see onStateChanged), and reset by
     * finishWithAnimation.
     */
    protected final boolean isActionDone() {
        return actionDone;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.share_action_layout;
    }

    @Override
    protected final void contentLayout(View root) {
        // Without a file onCreate is closing the sheet, so nothing is bound.
        if (file == null) {
            return;
        }
        // Subclasses receive the binding through onBindViews before the share slots are filled.
        FileShareBaseBinding binding = DataBindingUtil.bind(root);
        onBindViews(binding);
        // The builder takes the PDF MIME type, this single file and the values of the overridable
        // getters.
        ShareChooser.ShareBuilder shareBuilder = new ShareChooser.ShareBuilder(this);
        shareBuilder.setMimeType("application/pdf");
        shareBuilder.setDialogStyle(getBackgroundRes());
        shareBuilder.setDialogTheme(getTintColor());
        shareBuilder.setDialogFlags(getDividerColor());
        shareBuilder.addFile(file);
        shareBuilder.setUseChooser(false);
        shareManager = shareBuilder.build();
        List<AppInfo> resolveList = shareManager.getSortedShareTargets();
        List<AppInfo> shareItems = new ArrayList<>();

        // More than five targets: show the first four plus a "more" entry
        if (resolveList.size() > 5) {
            // Example: with eight targets, slots 1 to 4 show targets 0 to 3, and slot 5 shows a
            // synthetic "more" entry on which only an icon and a label are set.
            for (int index = 0; index < 4; index++) {
                shareItems.add(resolveList.get(index));
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setIcon(getResources().getDrawable(R.drawable.public_share_more));
            appInfo.setLabel(getResources().getString(R.string.public_more));
            shareItems.add(appInfo);
        } else {
            shareItems.addAll(resolveList);
        }
        // Slots past the list size keep their layout defaults and get no click listener. Example:
        // three targets fill slots 1 to 3 only.
        if (shareItems.size() > 0) {
            binding.shareIcon1.setImageDrawable(shareItems.get(0).getIcon());
            binding.shareLabel1.setText(shareItems.get(0).getLabel());
            binding.shareItem1.setOnClickListener(new ShareItemClickListener(shareItems.get(0)));
        }
        if (shareItems.size() > 1) {
            binding.shareIcon2.setImageDrawable(shareItems.get(1).getIcon());
            binding.shareLabel2.setText(shareItems.get(1).getLabel());
            binding.shareItem2.setOnClickListener(new ShareItemClickListener(shareItems.get(1)));
        }
        if (shareItems.size() > 2) {
            binding.shareIcon3.setImageDrawable(shareItems.get(2).getIcon());
            binding.shareLabel3.setText(shareItems.get(2).getLabel());
            binding.shareItem3.setOnClickListener(new ShareItemClickListener(shareItems.get(2)));
        }
        if (shareItems.size() > 3) {
            binding.shareIcon4.setImageDrawable(shareItems.get(3).getIcon());
            binding.shareLabel4.setText(shareItems.get(3).getLabel());
            binding.shareItem4.setOnClickListener(new ShareItemClickListener(shareItems.get(3)));
        }
        if (shareItems.size() > 4) {
            binding.shareIcon5.setImageDrawable(shareItems.get(4).getIcon());
            binding.shareLabel5.setText(shareItems.get(4).getLabel());
            binding.shareItem5.setOnClickListener(new ShareItemClickListener(shareItems.get(4)));
        }

        // Colors are applied only when the launch carried _text_color, which startShareActivity
        // always adds. The divider falls back to the resource color if _larger_line_color is
        // absent.
        if (getIntent().hasExtra("_text_color")) {
            Context context = binding.getRoot().getContext();
            binding.largerLine.setBackgroundColor(getIntent().getIntExtra("_larger_line_color",
                    context.getResources().getColor(R.color.phone_home_item_divide_color)));
            final int color = getIntent().getIntExtra("_text_color", context.getResources().getColor(
                    R.color.public_theme_black));
            binding.shareLabel1.setTextColor(color);
            binding.shareLabel2.setTextColor(color);
            binding.shareLabel3.setTextColor(color);
            binding.shareLabel4.setTextColor(color);
            binding.shareLabel5.setTextColor(color);

        }

        // Subclasses append their own rows after the share slots are bound.
        addExtraViews(binding.extraContainer);
    }

    /**
     * _from holds the launching context's simple class name, as written by startShareActivity;
     * each isFrom* check compares it with one fixed name.
     */
    protected boolean isFromPhoneDocument() {
        return "PhoneDocumentActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromRecentlyDocument() {
        return "RecentlyDocumentActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromRecentlyDocumentList() {
        return "RecentlyDocumentActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromSearchDocument() {
        return "SearchDocumentActivity".equals(getIntent().getStringExtra("_from"));
    }


    /**
     * Hides the sheet through the bottom-sheet behavior, passing immediately straight to
     * setBottomSheetState, and clears actionDone.
     */
    protected void finishWithAnimation(boolean immediately) {
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN, immediately);
        actionDone = false;
    }

    public void onBindViews(FileShareBaseBinding binding) {

    }

    /**
     * A 16dp blank view. Its height gives the gap in vertical containers, and its minimum width
     * gives it in horizontal ones.
     */
    protected View createSpacer() {
        View view = new View(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 16));
        view.setMinimumWidth(DensityUtils.dpToPx(this, 16));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * A 1px-high line in getDividerColor, indented 20dp from the left.
     */
    protected View createDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundColor(getDividerColor());
        lp.setMargins(DensityUtils.dpToPx(this, 20), 0, 0, 0);
        view.setLayoutParams(lp);
        return view;
    }

    protected void addExtraViews(ViewGroup container) {

    }

    /**
     * Posts a RefreshTask 200 ms later on the shared TaskExecutor. It is called after each cloud
     * navigation and after any return from login.
     */
    public void scheduleRefresh() {
        RefreshTask async = new RefreshTask(this);
        TaskExecutor.getInstance().postDelayed(async, 200L);
    }

    /**
     * Builds a full-width, touch-highlighted row. Its text size is 14dp converted to pixels and
     * set in PX units, so it does not follow the user's font-scale setting.
     */
    protected TextView createMenuItem(int textId, SafeClickListener listener) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setBackgroundResource(R.drawable.touch_bg_rectangle);
        textView.setPadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 18), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 18));
        textView.setTextColor(getResources().getColor(R.color.public_theme_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(this, 14));
        textView.setText(textId);
        textView.setLayoutParams(lp);
        textView.setOnClickListener(listener);
        return textView;
    }

    protected boolean isFromAllDocument() {
        return "AllDocumentActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromFavoriteAndLabels() {
        return "FavoriteAndLabelsActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromLabelResult() {
        return "LabelResultActivity".equals(getIntent().getStringExtra("_from"));
    }

    public boolean isFromMain() {
        return "MainActivity".equals(getIntent().getStringExtra("_from"));
    }

    protected boolean isFromPdfReader() {
        return "PDFReader".equals(getIntent().getStringExtra("_from"));
    }

    /**
     * Becomes true when the user starts dragging the sheet, and is read through isActionDone.
     */
    protected boolean actionDone = false;

    @Override
    protected void onStateChanged(View view, int status) {
        super.onStateChanged(view, status);
        if (status == BottomSheetBehavior.STATE_DRAGGING) {
            actionDone = true;
        }
    }

    protected void resetAction() {
        finishWithAnimation(false);
    }

    /**
     * Both color getters return Integer.MIN_VALUE unless overridden; the value goes as it is to
     * the chooser builder and, for the divider color, to createDivider.
     */
    protected int getDividerColor() {
        return Integer.MIN_VALUE;
    }

    protected int getTintColor() {
        return Integer.MIN_VALUE;
    }

    /**
     * Navigates through ARouter to sharePath with the bottom-enter transition, the file path, both
     * colors and the caller's simple class name as _from. Example: called from MainActivity,
     * isFromMain later returns true.
     */
    public static void startShareActivity(Context context, String sharePath, String file, int textColor, int dividerColor) {
        ARouter.getInstance().build(sharePath)
                .withTransition(R.anim.activity_bottom_enter, -1)
                .withString("file_full_path", file)
                .withInt("_text_color", textColor)
                .withInt("_larger_line_color", dividerColor)
                .withString("_from", context.getClass().getSimpleName())
                .navigation(context);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // 10003 is the request code that handleCloudOption passes to LoginNavigator. Result 10087
        // sends the file on to the cloud page, and a refresh is scheduled whatever the result.
        if (reqCode == 10003) {
            // back from the login page
            if (resultCode == 10087) {
                // open the cloud document page with this file
                ARouter.getInstance().build("/document/cloud/CloudDocumentCommonActivity")
                        .withString("file_full_path", file.getPath())
                        .navigation(this);
            }
            scheduleRefresh();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Without a file path the sheet is built empty and dismissed at once, and the receiver is
        // never registered.
        if (!getIntent().hasExtra("file_full_path")) {
            super.onCreate(savedInstanceState);
            closeSheet(false);
        } else {
            // Must come before super.onCreate, because contentLayout skips all binding while file
            // is null.
            file = new File(getIntent().getStringExtra("file_full_path"));
            super.onCreate(savedInstanceState);
            // Added only on this path; onDestroy removes it.
            ExternalBroadcastManager.addListener(receiver);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExternalBroadcastManager.removeListener(receiver);
        shareManager = null;
    }

    /**
     * Picks a cloud page by comparing the label with the localized titles, and does nothing for an
     * unmatched label. The public_wps_cloud_title option opens directly only when UserSession
     * holds a non-empty session id. Otherwise it logs a login event and starts login with request
     * code 10003, which onActivityResult continues.
     */
    private void handleCloudOption(String title) {
        if (TextUtils.equals(title, getString(R.string.public_documents_drop_box_title))) {
            reportSourceEvent(getString(R.string.public_documents_drop_box_title));
            ARouter.getInstance().build("/document/cloud/DropBoxDocumentActivity")
                    .withString("file_full_path", file.getPath())
                    .navigation(this);
            scheduleRefresh();
        } else if (TextUtils.equals(title, getString(R.string.public_wps_cloud_title))) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getWpsSid())) {
                reportSourceEvent(getString(R.string.als_wps_cloud_wps_cloud));
                ARouter.getInstance().build("/document/cloud/CloudDocumentCommonActivity")
                        .withString("file_full_path", file.getPath())
                        .navigation(this);
                scheduleRefresh();
            } else {
                EventLogger.logEventWithResource("Center", "login",
                        R.string.als_wps_pdf_user_login_login_path_upload_wps_cloud);
                LoginNavigator.startLogin(this, 10003);
            }
        } else if (TextUtils.equals(title, getString(R.string.public_documents_google_drive_title))) {
            reportSourceEvent(getString(R.string.als_wps_cloud_google_drive));
            ARouter.getInstance().build("/document/cloud/GoogleDriveDocumentActivity")
                    .withString("file_full_path", file.getPath())
                    .navigation(this);
            scheduleRefresh();
        } else if (TextUtils.equals(title, getString(R.string.public_documents_one_drive_title))) {
            reportSourceEvent(getString(R.string.als_wps_cloud_one_drive));
            ARouter.getInstance().build("/document/cloud/OneDriveDocumentActivity")
                    .withString("file_full_path", file.getPath())
                    .navigation();
            scheduleRefresh();

        }
    }

    /**
     * Logs an event whose id comes from the _from caller and whose bundle carries sourceName.
     */
    private void reportSourceEvent(String sourceName) {
        Bundle bundle = new Bundle();
        bundle.putString("data_bundle_fb_path_source_key", sourceName);
        // later checks take precedence
        int fbFrom = 0;
        if (isFromMain()) {
            fbFrom = 24;
        }
        if (isFromAllDocument()) {
            fbFrom = 23;
        }
        if (isFromPhoneDocument()) {
            fbFrom = 2;
        }
        if (isFromRecentlyDocumentList()) {
            fbFrom = 25;
        }
        if (isFromLabelResult()) {
            fbFrom = 3;
        }
        if (isFromPdfReader()) {
            fbFrom = 89;
        }
        if (isFromSearchDocument()) {
            fbFrom = 1;
        }
        EventTracker.getInstance().logEvent(fbFrom, bundle);
    }

    /**
     * App targets are reported by package name rather than by label.
     */
    private void reportShareItem(AppInfo appInfo) {
        reportSourceEvent(appInfo.getPackageName());
    }

    /**
     * One instance per filled slot, holding the AppInfo bound to that slot in contentLayout.
     */
    class ShareItemClickListener extends SafeClickListener {

        final BaseShareActionActivity activity = BaseShareActionActivity.this;
        AppInfo appInfo;

        public ShareItemClickListener(AppInfo data) {
            this.appInfo = data;
        }

        @Override
        protected void onViewClick(View v) {
            // An entry with a package or class name is treated as an app, and the file is sent
            // with ACTION_SEND to that component. An entry without either is matched by label
            // against the four cloud titles. Anything else, such as the "more" entry, opens the
            // chooser's full dialog.
            if (!TextUtils.isEmpty(appInfo.getClassName()) || !TextUtils.isEmpty(appInfo.getPackageName())) {
                reportShareItem(appInfo);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // One specific package and activity pair gets a URI built with that package name
                // as its key; every other target uses the share_other key.
                if (appInfo.getPackageName().equalsIgnoreCase("com.tencent.mobileqq")) {
                    if ("com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(appInfo.getClassName())) {
                        intent.putExtra(Intent.EXTRA_STREAM,
                                ShareUriHelper.getShareUri(file, "com.tencent.mobileqq"));
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM,
                                ShareUriHelper.getShareUri(file, "share_other"));
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM,
                            ShareUriHelper.getShareUri(file, "share_other"));
                }
                intent.setClassName(appInfo.getPackageName(), appInfo.getClassName());
                v.getContext().startActivity(Intent.createChooser(intent, ""));
                // The sheet closes right after launching, without waiting for the share to finish.
                BaseShareActionActivity.this.closeSheet(false);
                UserSession.getInstance().setCommentDialogShown(true);

            } else if (TextUtils.equals(appInfo.getLabel(), getString(R.string.public_wps_cloud_title))
                    || TextUtils.equals(appInfo.getLabel(), getString(R.string.public_documents_drop_box_title))
                    || TextUtils.equals(appInfo.getLabel(), getString(R.string.public_documents_google_drive_title))
                    || TextUtils.equals(appInfo.getLabel(), getString(R.string.public_documents_one_drive_title))) {
                handleCloudOption(appInfo.getLabel());
            } else {
                // Returns when contentLayout never built the chooser or onDestroy has already
                // cleared it.
                if (shareManager == null) {
                    return;
                }
                reportShareItem(appInfo);
                // The sheet is hidden before the chooser dialog shows, and the dialog callbacks
                // are attached only when the returned dialog is a ShareDialog.
                BaseShareActionActivity.this.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN, false);
                Dialog shareDialog = shareManager.shareDefault();
                if (shareDialog != null && shareDialog instanceof ShareDialog) {
                    ShareDialog dialog = (ShareDialog) shareDialog;
                    dialog.setCancelListener(new ShareSuccessCallback(this));
                    dialog.setDismissListener(new ShareCancelCallback(this));
                }
            }
        }
    }

    /**
     * Listener for external broadcasts, registered in onCreate and removed in onDestroy.
     */
    private ExternalReceiver receiver = new ShareReceiver(this);
}
