/*
 * View model behind the convert-to-picture preview screen. Layouts bind to its observable fields,
 * and it forwards taps to a PreviewActionListener and a PopupListener that the fragment registers.
 * It also drives fragment navigation, sharing and closing on the host activity. The activity is
 * held only softly and is recovered through getBaseActivity, which yields null once the activity
 * is gone or is not a BaseFragmentActivity. setCallback and setSelectionListener must run before
 * the handlers that use them, because onPreviewClicked and the selection handlers call their
 * listener without a null check.
 */
package com.tordania.pdfview.reader.shell.convert2pic.vm;

import android.app.Activity;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.reader.shell.convert2pic.ModelConfig;
import com.tordania.pdfview.reader.shell.convert2pic.GenerateAndShareTools;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectFragment;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.lang.ref.SoftReference;

public class Convert2PicPreviewVM extends AndroidViewModel {

    public ObservableBoolean shareEnabled = new ObservableBoolean(true);
    public ObservableBoolean busy = new ObservableBoolean(false);

    public ObservableInt pageIndex = new ObservableInt();
    public ObservableInt pageTotal = new ObservableInt();

    private Convert2PicPreviewFragment.PreviewActionListener callback;
    /**
     * A soft reference lets the activity be reclaimed while this view model lives on, so every use
     * goes through getBaseActivity and its null result.
     */
    private SoftReference<Activity> activityRef = null;
    /**
     * Created lazily by onShareClicked and reused across shares until dismissShare releases it and
     * resets it to null.
     */
    private GenerateAndShareTools shareDialog;
    private Convert2PicPreviewFragment.PopupListener selectionListener;

    /**
     * AndroidViewModel receives only the Application context, while the Activity itself is kept
     * behind the soft reference.
     */
    public Convert2PicPreviewVM(Activity app) {
        super(app.getApplication());
        activityRef = new SoftReference<>(app);
    }

    /**
     * The listener is notified before the preload starts. With no listener registered, the method
     * logs and returns, so no preload happens either.
     */
    public void onModelClicked() {
        Convert2PicPreviewFragment.PreviewActionListener listener = callback;
        if (listener == null) {
            Logger.error("ThumbnailVM", " onModelClicked mCallback is null ");
            return;
        }

        listener.onModelClick();
        preloadPages();

        Logger.debug("ThumbnailVM", " onModelClicked  ");

    }

    // Extracts the model resources in the background unless they already exist
    private void preloadPages(){
        // If the PNG directory already exists, nothing is extracted. That directory's presence is
        // the only check made here.
        BaseFragmentActivity activity = getBaseActivity();
        File pngDir = new File(ResourceUtils.getPngDir(activity));
        if (pngDir.exists()) {
            return;
        }

        int[] light = ModelConfig.getTopImageRes();
        int[] grid = ModelConfig.getBottomImageRes();
        int lightLen = light.length;
        int gridLen = grid.length;

        // Top ids come first and bottom ids follow. For example, 3 top and 2 bottom ids give a
        // 5-element array whose bottom ids start at index 3.
        int[] preloadPageIndexes = new int[lightLen + gridLen];
        System.arraycopy(light, 0, preloadPageIndexes, 0, lightLen);
        System.arraycopy(grid, 0, preloadPageIndexes, lightLen, gridLen);

        PicPreloadTask task = new PicPreloadTask(this, preloadPageIndexes, activity);

        // Extraction is handed to the IO pool, so the caller returns before any file is written.
        TaskExecutor.submitIo(task);
    }

    public void openPageSelection() {
        // The analytics events are logged before the activity check, so the tap is recorded even
        // when no activity is available.
        EventLogger.logEventWithResource("tools", "PDF2image", R.string.als_convert_pic_page_selection);
        EventTracker.getInstance().onPdf2ImageClick("pageSelection");
        BaseFragmentActivity activity = getBaseActivity();
        if (activity == null) {
            Logger.error("ThumbnailVM", "openConvert2Pic: activity is null");
            return;
        }

        showThumbnailFragment(activity);
    }

    /**
     * Requires setCallback to have been called, because callback is used without a check.
     */
    public void onPreviewClicked() {
        callback.onOutputClick();
    }

    /**
     * The helper is built on first use with whatever activity getBaseActivity returns at that
     * moment. Each call converts using the current options held by the ThumbnailManager singleton.
     */
    public void onShareClicked() {
        if (shareDialog == null) {
            shareDialog = new GenerateAndShareTools(getBaseActivity());
        }
        EventLogger.logEventWithResource("tools", "PDF2image", R.string.als_convert_pic_preview_share);
        EventTracker.getInstance().onPdf2ImageClick("previewShare");
        shareDialog.convertToPics(ThumbnailManager.getInstance().getOptions());
    }

    public void onSelectionStarted() {
        selectionListener.onPopupDismiss();
    }

    public void onPageAppear() {

    }

    public void onPageDisappear() {

    }

    /**
     * Because the field is nulled after release, a second call does nothing, and the next share
     * builds a new helper.
     */
    public void dismissShare() {
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
    }

    public void closeActivity() {
        BaseFragmentActivity activity = getBaseActivity();
        if (activity == null) {
            Logger.error("ThumbnailVM", "closeActivity: activity is null");
            return;
        }
        Intent intent = activity.getIntent();
        // When the launching intent sets should_finish_activity, the whole activity finishes;
        // otherwise onBackPressed lets the activity handle the back step itself.
        if (intent.getBooleanExtra("should_finish_activity", false)) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    public void onCardClicked() {
        Convert2PicPreviewFragment.PreviewActionListener l = callback;
        if (l == null) {
            Logger.error("ThumbnailVM", " onCardClicked mCallback is null ");
            return;
        }

        l.onCardClick();

        Logger.debug("ThumbnailVM", " onCardClicked  ");
    }

    /**
     * Select maps to turning the model off on the popup listener, and select all maps to turning
     * it on. Both require setSelectionListener to have been called.
     */
    public void onSelectClicked() {
        selectionListener.onModelOff();
    }

    public void onSelectAllClicked() {
        selectionListener.onModelOn();
    }

    public void setCallback(Convert2PicPreviewFragment.PreviewActionListener callback) {
        this.callback = callback;
    }

    /**
     * Returns null when the reference was never set, has been cleared, or holds an activity that
     * is not a BaseFragmentActivity.
     */
    private BaseFragmentActivity getBaseActivity() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity instanceof BaseFragmentActivity) {
                return (BaseFragmentActivity) activity;
            }
        }
        return null;
    }

    private void showThumbnailFragment(BaseFragmentActivity context) {
        // An existing ThumbnailSelectFragment is reused; only when none is found is a new one
        // built through the router path. Either way it replaces the shell content container with
        // an animation.
        Fragment fragment = context.findFragment(ThumbnailSelectFragment.class);
        if (fragment == null) {
            fragment = (Fragment) context
                    .build("/pdf/shell/ThumbnailSelectFragment")
                    .navigate();
        }

        context.replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
    }

    public void setSelectionListener(Convert2PicPreviewFragment.PopupListener listener) {
        selectionListener = listener;
    }
}
