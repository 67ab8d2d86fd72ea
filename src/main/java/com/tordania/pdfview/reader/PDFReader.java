/*
 * Hosts the reader screen. On creation it attaches a long series of singleton controllers to
 * itself, registers the render logic for orientation changes and opens the file path passed in the
 * intent. startReader repeats these steps for a new document in the same activity, after
 * releaseResources has torn down the previous session. Lifecycle callbacks forward to those
 * singletons: key events and back presses go to the current overlay first, pause and finish pass
 * through ExitGuard, stop reports statistics and saves settings and read time, and destroy
 * releases everything. A static reference to the live instance is kept from onCreate until
 * onDestroy.
 */
package com.tordania.pdfview.reader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import cn.norvavio.moffice.pdf.core.shared.PDFModuleMgr;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelveno.editor.config.Utils;
import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.removeads.RemoveAdsDialog;
import com.tordania.pdfview.reader.reader.gesture.animation.AnimationScheduler;
import com.tordania.pdfview.reader.lifecycle.ComponentManager;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.app.exit.ExitGuard;
import com.tordania.pdfview.reader.cache.CacheFiles;
import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.common.reader.popup.ServiceLocator;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ReaderOverlay;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.shellcontroller.ShellController;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.PdfViewSettings;
import com.tordania.pdfview.reader.reader.LogicFactory;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.state.crop.CropSettings;
import com.tordania.pdfview.reader.reader.cache.BitmapFileCache;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.reader.reader.decor2.ToolFactory;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.renderattached.components.scrollbar.PageSizeCache;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.save.SaveAsFragment;
import com.tordania.pdfview.reader.state.AnnotationHelper;
import com.tordania.pdfview.reader.state.OutlineStore;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.ui.activity.OrientationActivity;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.VersionCodeProvider;
import com.tordania.pdfview.share.util.WindowUtils;

import editors.ads.pdffiles.ads.core.cache.AdCache;

/**
 * <p>Pdf mainActivity</p>
 */
@Route(path = "/reader/PDFReader")
public class PDFReader extends OrientationActivity implements ThemeManager.ThemeListener {

    /**
     * Holds the running instance from onCreate until onDestroy, when it is set back to null;
     * getMainActivity returns null outside that window.
     */
    static PDFReader mainActivity;
    /**
     * Working copy of the back-press count that is kept in ConfigFlurry's storage.
     */
    private int numberBackApp;

    public static PDFReader getMainActivity() {
        return mainActivity;
    }

    static {
        // Runs once when the class loads, so the PDF module is initialized before any instance is
        // created.
        new PDFModuleMgr().initialize();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = this;
        // requestFeature has to run before any content is added to the window, which is why it
        // comes first after super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);

        StatusBarUtil.applyStatusBarStyle(this, false, false);
        StatusBarUtil.applyRomSpecificStyle(true, this);

        DensityUtils.init(this);

        // Listeners go first because saveCurrentPosition and openFile read the overlay and
        // DocumentManager that this step attaches.
        registerListeners();

        saveCurrentPosition();

        // Opens the path from the "FILEPATH" intent extra with no password.
        openFile(getIntent().getStringExtra("FILEPATH"),null);
        //Banner Ad Mob
        Utils.initBannerAdMob(this,"ln_banner_ad_read_file2","BannerAd@admob");
    }

    /**
     * Shows the remove-ads dialog on every third counted back press and otherwise finishes. Stored
     * counts 0, 1 and 2 are incremented, saved and the activity finishes; at 3 (or 6, 9, and so
     * on) the dialog is shown with 0 and the activity stays open. The count of 0 is never taken as
     * a multiple of 3.
     */
    public void onClickBack(){
        numberBackApp = ConfigFlurry.getNumberBackFile(this);
        if(numberBackApp % 3 == 0 && numberBackApp != 0){
            numberBackApp = 0;
            RemoveAdsDialog.showDialogRemoveAds(this , numberBackApp, true);
        }
        else {
            numberBackApp++;
            ConfigFlurry.setNumberBackFile(this , numberBackApp);
            onFinishPDFFile();
        }
    }

    /**
     * Goes through the overridden finish, so the ExitGuard check still applies.
     */
    public void onFinishPDFFile(){
        finish();
    }

    /**
     * Called on every resume, so orientation and keep-screen-on follow the latest saved settings.
     */
    public void applyOrientationSettings() {

        ReaderSettings settings = ReaderState.getInstance().getReaderState();

        // Change Orientation value
        if(!settings.isRotationLocked()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            // A locked rotation uses the stored scroll orientation as an ActivityInfo constant; a
            // negative value such as -1 falls back to SCREEN_ORIENTATION_SENSOR_PORTRAIT.
            setRequestedOrientation(settings.getScrollOrientation() < 0 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : settings.getScrollOrientation());
        }

        boolean isKeepScreenOn = SettingsDatabase.isKeepScreenOn(getApplicationContext());

        // The flag is only ever turned on here, never cleared.
        if (isKeepScreenOn) {
            keepScreenOn();
        }
    }

    /**
     * Annotation release and clearState always run. The cache, component and task cleanup runs
     * only when ComponentManager is not idle, so calling this twice in a row is harmless.
     */
    private void releaseResources() {
        AnnotationUtil.release();
        clearState();

        if (ComponentManager.getInstance().isIdle()) {
            return;
        }

        // The bitmap cache is cleared for the current document before reset and before the
        // components are detached.
        BitmapFileCache.clearCache(DocumentManager.getInstance().getDocument());
        BitmapFileCache.reset();
        ComponentManager.getInstance().detachAll();
        cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().clear();
        TaskExecutor.getInstance().removeAllCallbacks();
        AdCache.clear();
    }

    /**
     * Returns null when either the manager or its overlay is missing, so key handlers can skip the
     * overlay.
     */
    private ReaderOverlay getCurrentReader() {

        if(OverlayManager.getInstance()==null || OverlayManager.getInstance().getOverlay()==null)
            return null;

        else
            return OverlayManager.getInstance().getOverlay();
    }

    /**
     * Queues a ToolActivityCloser on DocumentManager right after starting the open. That task
     * removes itself when it runs.
     */
    public void openFile(String filePath, String password) {
        DocumentManager.getInstance().open(filePath,password);
        DocumentManager.getInstance().addTask(new ToolActivityCloser(this));
    }

    /**
     * A busy ComponentManager means a previous session is still attached, so it is released first
     * to avoid attaching twice.
     */
    private void registerListeners() {
        // release a previous session before attaching again
        if (ComponentManager.getInstance().isBusy())
            releaseResources();

        ThemeManager.getInstance().attach(this);
        // Registering as a theme listener makes onThemeChanged recolor the window; onDestroy
        // removes it.
        ThemeManager.getInstance().addListener(this);

        DeviceCapabilities.getInstance().attach(this);
        ReaderState.getInstance().attach(this);
        ServiceLocator.getInstance().attach(this);
        DocumentManager.getInstance().attach(this);
        LogicFactory.getInstance().attach(this);
        PdfViewSettings.getInstance().attach(this);
        ShellController.getInstance().attach(this);
        OverlayManager.getInstance().attach(this);
        DrawWindowManager.getInstance().attach(this);
        CropSettings.getInstance().attach(this);
        AttachedViewManager.getInstance().attach(this);
        // The overlay is initialized only after the controllers above it are attached; the
        // controllers below attach afterwards.
        OverlayManager.getInstance().getOverlay().initialize();

        PageSizeCache.getInstance().attach(this);
        AnimationScheduler.getInstance().attach(this);
        ToolFactory.getInstance().attach(this);
        AnnotationHelper.getInstance().attach(this);
        ExitGuard.getInstance().attach(this);
        ReaderStatsReporter.getInstance().attach(this);
        AnnotationController.getInstance().attach(this);
        OutlineStore.getInstance().attach(this);
    }

    /**
     * Reuses this activity for another document: it tears down the current session, then repeats
     * the same attach, listener and open steps as onCreate.
     */
    public void startReader(String filePath, String password) {
        releaseResources();
        registerListeners();
        saveCurrentPosition();
        openFile(filePath,password);
    }

    /**
     * Closes the document and calls the base finish directly, which skips the ExitGuard check in
     * the override.
     */
    public void finishReader(){
        DocumentManager.getInstance().close();
        super.finish();
    }

    @Override
    public void finish(){

        // Marks the comment dialog as shown only when the session's stored version matches the
        // installed version code.
        if (UserSession.getInstance().matchesVersion(VersionCodeProvider.getVersionCode(this))) {
            UserSession.getInstance().setCommentDialogShown(true);
        }

        // When ExitGuard handles the finish itself (returns true), the activity stays open and the
        // document stays open.
        if(!ExitGuard.getInstance().handleFinish())
            finishReader();
    }

    @Override
    protected boolean onInterceptBackPressed() {

        // Returns false when there is no overlay or render logic, which leaves the back press to
        // the base class.
        boolean enable = false;

        ReaderOverlay reader = OverlayManager.getInstance().getOverlay();

        if (reader != null) {
            PDFRenderView_Logic page = reader.getRenderLogic();
            if (page != null) {
                // True when the render logic dismissed something, so that press closes the popup
                // instead of the screen.
                enable = page.dismissAll();
            }
        }
        return enable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1501 is handed to the SaveAsFragment found in this activity.
        if (requestCode == 1501) {
            SaveAsFragment fragment = findFragment(SaveAsFragment.class);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Density is re-read before the overlay re-lays out, so the new layout uses the new
        // configuration's metrics.
        DensityUtils.init(this);
        if(OverlayManager.getInstance().getOverlay()!=null)
            OverlayManager.getInstance().getOverlay().refreshLayout();
    }

    @Override
    protected void onDestroy() {
        // Reported before releaseResources, while DocumentManager still holds the document it
        // reads.
        ReaderStatsReporter.getInstance().reportEncryptStatus();
        mainActivity = null;
        super.onDestroy();
        // The theme listener is removed before the shared state is released.
        ThemeManager.getInstance().removeListener(this);
        releaseResources();
        // ReaderState is released last, after releaseResources has used it in clearState.
        ReaderState.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The overlay gets the key first; the base class sees it only when there is no overlay or
        // the overlay returns false.
        ReaderOverlay reader = getCurrentReader();
        if(reader!=null && reader.onKeyDown(keyCode, event)){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same overlay-first order as onKeyDown.
        ReaderOverlay reader = getCurrentReader();
        if(reader!=null && reader.onKeyUp(keyCode, event)){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // ExitGuard hears about the pause only when ReaderState has not marked it as already
        // handled.
        if (!ReaderState.getInstance().isPauseHandled()) {
            ExitGuard.getInstance().onActivityPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyOrientationSettings();
        // A finish requested while the activity was in the background runs on resume, and then the
        // request flag is cleared.
        if (ReaderState.getInstance().isFinishRequested()) {
            finish();
            ReaderState.getInstance().clearFinishRequest();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Statistics are sent on each stop, not just on exit, and are skipped when the reporter
        // has no activity attached.
        ReaderStatsReporter.getInstance().reportReaderOpened();
        // Settings are committed on every stop, so a process killed in the background keeps them.
        ReaderState.getInstance().getReaderState().commit(true);
        recordReadTime(DocumentManager.getInstance().getFilePath());
    }

    /**
     * Takes the window color from the current theme's window background attribute.
     */
    @Override
    public void onThemeChanged() {
        WindowUtils.applyWindowColor(this.getWindow(),
                ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
    }

    /** Starts the next session with the bars shown and no finish pending. */
    private void clearState() {
        ReaderState.getInstance().setFullScreen(false);
        ReaderState.getInstance().clearFinishRequest();
    }

    /**
     * Registers the current render logic as an orientation listener. It expects the overlay to
     * exist, so it runs after registerListeners.
     */
    private void saveCurrentPosition() {
        addOrientationListener(OverlayManager.getInstance().getOverlay().getRenderLogic());
    }

    /**
     * Saves the read record for the given path with the current time. It does nothing when the
     * overlay, its render logic, the read manager or the record is missing.
     */
    public void recordReadTime(String filePath) {

        if( OverlayManager.getInstance().getOverlay()==null )
            return ;

        PDFRenderView_Logic source = OverlayManager.getInstance().getOverlay().getRenderLogic();
        if (source == null || source.getReadMgr() == null) {
            return;
        }

        ReadRecord entity = source.getReadMgr().getReadRecord();
        // saveTime is stored in whole seconds, so 12,345 ms becomes 12.
        if (entity != null) {
            // time in seconds
            entity.saveTime = System.currentTimeMillis() / 1000L;
            CacheFiles.saveRecord(filePath, entity);
        }
    }

}
