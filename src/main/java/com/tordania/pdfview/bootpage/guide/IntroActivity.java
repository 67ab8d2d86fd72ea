/*
 * First-run intro screen. It inflates the guide layout, hands the binding to GuideModel, and
 * copies the bundled Quick Start Guide PDF into the document directory as a recent entry. The
 * go-into-home button marks migration done, opens the main screen and closes this one.
 * setBindLayout must run before initView, because initView uses the model and binding created
 * there.
 */
package com.tordania.pdfview.bootpage.guide;

import android.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.binding.GuideLayoutBinding;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.pdfreader.pdfviewer.pdfeditor.document.R;
import com.alibaba.android.arouter.launcher.ARouter;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 引导界面
 */
@Route(path = "/bootpage/GuideActivity")
public class IntroActivity extends BaseActivity {


    private GuideModel guideModel;
    private GuideLayoutBinding binding;

    /**
     * 将Quick Start Guide PDF 复制到文档目录，并添加到文件记录中
     */
    private void copyGuideToStorage() {
        // The asset is always written under the same file name, and the recent entry uses the
        // absolute path's hashCode as its id, so repeated runs give the same id. An IOException
        // from opening or saving is logged, and the screen continues without the guide.
        try {
            InputStream myInput = getAssets().open("Quick Start Guide.pdf");

            File dir = FileCopier.getDocumentDir(this);

            File f = new File(dir, "Quick Start Guide.pdf");

            FileCopier.saveStream(f, myInput);
            if (f.exists()) {
                String path = f.getAbsolutePath();
                DocumentActionHelper.addRecent(path.hashCode(), "Quick Start Guide.pdf", path);
            }
        } catch (IOException e) {
            Logger.error("GuideActivity", "copyAssetsFileToList: ", e);
        }
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_boot_guide);
        guideModel = new GuideModel(this, binding);
        copyGuideToStorage();
    }

    @Override
    protected void initView() {
        guideModel.initialize();
        binding.goIntoHome.setOnClickListener((v) -> {
            // Migration is marked using the button's context before navigating away.
            MigrationHelper.markMigrated(v.getContext());
            ARouter.getInstance().build("/main/MainActivity")
                    .withTransition(R.anim.file_redar_activity_anim_enter, R.anim.file_redar_activity_anim_exit)
                    .navigation(IntroActivity.this);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The database manager is destroyed only on back press, after the default handling runs;
        // leaving through the home button does not do this.
        DatabaseManager.getInstance(this).destroy();
    }
}
