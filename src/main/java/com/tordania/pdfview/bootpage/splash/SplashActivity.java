/*
 * Launch screen that routes the app's entry intent. onCreate first closes a duplicate launcher
 * start when the task already has a root, then tries to turn a push extra into an intent; if that
 * works, it starts that intent and skips the splash layout. Otherwise setBindLayout records any
 * source extra and, after 200 ms, opens the main screen and then any file the intent points at. A
 * pending migration also copies the bundled guide PDF. initView counts app opens per version code.
 */
package com.tordania.pdfview.bootpage.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.file.UriFileResolver;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.database.settings.MigrationHelper;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.push.PushIntentFactory;
import com.tordania.pdfview.share.push.PushPayload;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.VersionCodeProvider;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 启动界面
 */
@Route(path = "/startpage/SplashActivity")
public class SplashActivity extends BaseActivity {
    /**
     * Same copy as IntroActivity's guide step: fixed asset name, fixed target name, recent id from
     * the path hashCode, and an IOException that is only logged.
     */
    private void fileDefault() {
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

    @UiThread
    private void finishDuplicateLauncher() {
        // Only a non-root instance started by a MAIN intent with the LAUNCHER category is closed,
        // for example a launcher tap while the app's task is already running; shares and push
        // opens pass through.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finishWithoutAnimat();
                }
            }
        }
    }

    @UiThread
    protected void runDelayed(Runnable runnable, long delayInMillis) {
        TaskExecutor.getInstance().postDelayed(runnable, delayInMillis);
    }

    @UiThread
    protected void handleSourceExtra() {
        Intent intent = getIntent();
        String source = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            EventTracker.getInstance().setSource(source);
        }
    }

    @UiThread
    protected Intent buildPushIntent() {
        Intent intent = null;
        Bundle extra = getIntent().getExtras();
        String pushData = null;

        if (extra != null) {
            // The push extra is read as a JSON string; an absent or empty value yields a null
            // intent, as does a payload for which fromJson returns null.
            pushData = (String) extra.get("push");
        }

        PushPayload payload = null;
        if (!TextUtils.isEmpty(pushData)) {
            payload = PushIntentFactory.fromJson(pushData, PushPayload.class);
        }
        if (payload != null) {
            intent = PushIntentFactory.createIntent(this, payload);
        }
        return intent;
    }

    @UiThread
    protected boolean launchPushIfAny() {
        Intent intent = buildPushIntent();
        if (intent != null) {
            startActivity(intent);
            finish();
        }
        // Returns whether a push intent was started; onCreate uses this to skip the splash layout.
        return intent != null;
    }

    @Override
    protected void setBindLayout() {
        handleSourceExtra();
        // Both branches wait 200 ms, start MainActivity, finish and open the shared file. The
        // migration branch also schedules a second finish 200 ms later and copies the guide PDF
        // after the file is handled.
        if (MigrationHelper.needsMigration(this)) {
            runDelayed(() -> {
                TaskExecutor.getInstance().postDelayed(this::finish, 200);
                // The path is read from this activity's launching intent before finish; an empty
                // path skips file handling.
                String path = UriFileResolver.getPathFromIntent(this);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.file_redar_activity_anim_enter, R.anim.file_redar_activity_anim_exit);
                if (!TextUtils.isEmpty(path)) {
                    File sdCard = new File(path);
                    // A file on the SD card with no persisted access URI sends the user to the
                    // permission screen instead of opening it; otherwise the read is logged and
                    // the path is opened.
                    if (ExternalFileUtil.isInSdCard(sdCard) && ExternalFileUtil.findPersistedUri(getBaseContext()) == null) {
                        ExternalPermissionActivity.start(getApplicationContext());
                    } else {
                        EventLogger.logEventWithResource("reading", "path",
                                R.string.als_reading_path_other_app);
                        DocumentActionHelper.openPath(true, path, this);
                    }
                }
                fileDefault();
            }, 200);
            return;
        }
        runDelayed(() -> {
            String path = UriFileResolver.getPathFromIntent(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.file_redar_activity_anim_enter, R.anim.file_redar_activity_anim_exit);
            if (!TextUtils.isEmpty(path)) {
                File sdCard = new File(path);
                if (ExternalFileUtil.isInSdCard(sdCard) && ExternalFileUtil.findPersistedUri(getBaseContext()) == null) {
                    ExternalPermissionActivity.start(getApplicationContext());
                } else {
                    EventLogger.logEventWithResource("reading", "path",
                            R.string.als_reading_path_other_app);
                    DocumentActionHelper.openPath(true, path, this);
                }
            }
        }, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        finishDuplicateLauncher();
        boolean pushed = launchPushIfAny();
        // super.onCreate runs on both paths (the system requires it); on the push path the splash
        // has already called finish(), so the base screen asks for nothing.
        super.onCreate(savedInstanceState);
        if (!pushed) {//如果不是由推送消息打开，走正常启动流程
            setContentView(ToolsAll.getIdLayout(this, "activity_splash_permisison"));
        }
    }

    @Override
    protected void initView() {
        int currentVersionCode = VersionCodeProvider.getVersionCode(this);
        UserSession session = UserSession.getInstance();

        // Count and first-open time are stored per version code, so a new version starts over.
        // Counting stops at 20 or once the comment dialog is dismissed: at 19 the count becomes
        // 20, and later opens leave it there. The first-open time is written only while it is
        // still 0, meaning on the first counted open.
        int currentTime = session.getOpenAppCount(currentVersionCode);
        long lastTime = session.getFirstOpenAppTime(currentVersionCode);
        if (currentTime < 20 && !session.isCommentDialogDismissed(currentVersionCode)) {
            currentTime++;
            session.setOpenAppCount(currentVersionCode, currentTime);
            if (lastTime == 0) {
                session.setFirstOpenAppTime(currentVersionCode, System.currentTimeMillis());
            }
        }
    }
}
