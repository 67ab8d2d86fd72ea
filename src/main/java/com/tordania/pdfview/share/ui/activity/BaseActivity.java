/*
 * Base screen that sets up a title-less window and status bar styling. On creation it shows a
 * permission layout, initializes ARouter, injects this activity and asks for storage read and
 * write permissions, handing the result to PermissionFinishListener. It also owns one lazily built
 * loading dialog that every show and dismiss call shares, and a helper that stretches a toolbar
 * under the status bar. The isDestroy flag, set in onDestroy, stops dismissal from touching the
 * dialog once the screen is going away.
 */
package com.tordania.pdfview.share.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.permission.PermissionRequest;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleProgress;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseActivity extends BaseFragmentActivity {
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private boolean isDestroy;
    private PDFCircleProgress mPdfProgress;

    private void initBackProgress() {
        PDFCircleProgress progress = this.mPdfProgress;
        if (progress != null) {
            progress.setCancelListener(new ProgressCloseListener(this));
        }
    }

    public void dismissLoadProgress() {
        Dialog progress = this.mPdfProgress;
        // Dismissal is skipped while finishing or after destruction, since the window may already
        // be gone.
        if (progress != null && progress.isShowing() && !isFinishing() && !this.isDestroy) {
            this.mPdfProgress.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and before any content is set,
        // or the platform throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.applyStatusBarStyle(this, false, false);
            StatusBarUtil.applyRomSpecificStyle(true, this);
        }

        super.onCreate(savedInstanceState);
        // A screen that finished while starting (the splash handing over to a push) shows and asks nothing.
        if (isFinishing()) {
            return;
        }
        setContentView(ToolsAll.getIdLayout(this, "activity_splash_permisison"));

        ARouter.init(BaseApplication.getInstance());
        ARouter.getInstance().inject(this);

        PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder();
        builder.setPermissions(PERMISSIONS_STORAGE);
        builder.setRationale(getString(R.string.permission_rationale_ask, getString(R.string.permission_rationale_rw_storage)));
        builder.setRationaleAskAgain(getString(R.string.permission_rationale_ask_again, getString(R.string.permission_rationale_rw_storage)));
        requestPermissions(builder.build(this), new PermissionFinishListener(this));
    }

    @Override
    protected void onDestroy() {
        this.isDestroy = true;
        super.onDestroy();
    }

    /**
     * Assumes the toolbar's layout height is a fixed pixel size: with a 168 px toolbar and a 72 px
     * status bar, the new height is 240 px and the top padding 72 px, so the content area stays
     * 168 px. Each call adds the status bar height again, so call it once per toolbar.
     */
    protected void setupToolBar(KSToolbar toolbar, boolean leftButtonEnabled) {
        toolbar.setLeftButtonClickEnabled(leftButtonEnabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // extend the toolbar under the status bar
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, toolbar.getLayoutParams().height + DensityUtils.getStatusBarHeight(this));
            toolbar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            toolbar.setLayoutParams(layoutParams);
        }
    }

    protected abstract void initView();

    protected abstract void setBindLayout();

    public void showLoadProgress(boolean cancelable) {
        // The dialog is built once, so the cancelable flag only takes effect on the first call;
        // later calls reuse the same dialog.
        if (this.mPdfProgress == null) {
            PDFCircleProgress.Builder builder = new PDFCircleProgress.Builder();
            builder.setContext(this);
            builder.setCancelable2(cancelable);
            this.mPdfProgress = builder.build();
        }
        if (!isFinishing()) {
            this.mPdfProgress.show();
        }
    }

    public void showLoadProgress(boolean cancelable, boolean closeOnBack) {
        showLoadProgress(cancelable);
        if (closeOnBack) {
            // The cancel listener is attached after showing and, because the dialog is reused, it
            // stays in place for later shows too.
            initBackProgress();
        }
    }
}
