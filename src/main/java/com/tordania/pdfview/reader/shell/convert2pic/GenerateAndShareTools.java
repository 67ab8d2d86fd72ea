/*
 * Starts a PDF-to-pictures conversion from a BottomBarAction and shares the files it produces,
 * posting its work through TaskExecutor. convertToPicsWithCallback checks the page list, logs
 * analytics, wraps the caller's listener in a ShareResultCallback, schedules the progress dialog's
 * dismissal and then hands the action to ThumbnailManager's instance. shareFiles checks that every
 * file exists and queues a single ShareRunnable, replacing one that is still pending. The activity
 * is reached only through a SoftReference; release cancels pending work and clears that reference,
 * so afterwards getBaseActivity returns null and no toast can be shown.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.app.Activity;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * PDF convert to pics
 */
public class GenerateAndShareTools {
    // The Activity that hold this dialog
    private SoftReference<Activity> activityRef = null;


    /**
     * Remembers the last posted DismissProgressRunnable so cancelGenerateTask can take it off the
     * queue.
     */
    private Runnable generateTask = null;
    /**
     * Remembers the last posted ShareRunnable so a newer share request can remove it before it
     * runs.
     */
    private Runnable shareTask = null;

    /**
     * Only a SoftReference to the Activity is kept, so getBaseActivity can return null once it has
     * been cleared or collected.
     */
    public GenerateAndShareTools(final Activity activity) {
        activityRef = new SoftReference<Activity>(activity);
    }

    /**
     * 检查调用转换参数是否合法
     */
    private boolean checkArguments(BottomBarAction actionBar) {
        // Despite the variable name, true means the arguments are usable: only a non-null,
        // non-empty page index list passes.
        boolean isIllegal = false;
        // The do/while(false) block lets the failing check break straight to the single return.
        do {
            if (actionBar.getPageIndexes() == null || actionBar.getPageIndexes()
                    .isEmpty()) {
                Logger.logDebug("GenerateAndShareTools", "checkIllegalArguments error ,PageIndexList is empty ");
                isIllegal = false;
                break;
            }
            isIllegal = true;

        } while (false);
        return isIllegal;
    }

    /**
     * Returns null when the reference is cleared or collected, or when it holds an Activity that
     * is not a BaseFragmentActivity, and logs an error in those cases.
     */
    final BaseFragmentActivity getBaseActivity() {
        // Starts as null, so every path that does not find a BaseFragmentActivity reaches the log
        // below.
        BaseFragmentActivity baseFragmentActivity = null;
        do {
            if (null == activityRef || null == activityRef.get()) {
                break;
            }
            Activity activity = activityRef.get();
            if (activity instanceof BaseFragmentActivity) {
                baseFragmentActivity = (BaseFragmentActivity) activity;
            } else {
                baseFragmentActivity = null;
            }
        } while (false);
        if (baseFragmentActivity == null) {
            Logger.logError("GenerateAndShareTools", "onBackClicked: getActivity is null");
        }
        return baseFragmentActivity;
    }

    /**
     * 释放资源，为下一次转换做准备
     */
    private void releaseResources() {
        // 取消显示进度对话框
        ProgressDialogHelper.scheduleDismiss();
    }

    /**
     * Replaces generateTask with a new DismissProgressRunnable and posts it; an earlier task held
     * in the field is not removed here.
     */
    final void registerGenerateTask() {
        generateTask = new DismissProgressRunnable(this);
        TaskExecutor.getInstance().post(generateTask);
    }

    /**
     * 分享选中的图片给其他app
     */
    void shareFiles(final Activity activity, final List<File> files) {
        // A finishing activity gets nothing shared, and neither does an empty or null file list;
        // in each case the call only logs and returns.
        if (files == null || files.isEmpty() || activity.isFinishing()) {
            Logger.logError("GenerateAndShareTools",
                    "Ignore , shareDialog: " + "the files is null or empty or finish");
            return;
        }

        // One missing file aborts the whole share, and nothing is posted.
        for (File file : files) {
            if (!FileCopier.pathExists(file.getPath())) {
                Logger.logError("GenerateAndShareTools",
                        "Ignore , shareDialog: " + "the file is not exist , " + file.getPath());
                return;
            }
        }

        // Only the latest share request stays queued: a pending earlier ShareRunnable is removed
        // before the new one is posted.
        if (shareTask != null) {
            TaskExecutor.getInstance().removeCallback(shareTask);
        }
        // The runnable captures this object, the activity and the list as passed; the files are
        // not checked again once it is queued.
        shareTask = new ShareRunnable(this, activity, files);
        TaskExecutor.getInstance().post(shareTask);
    }

    /**
     * 取消等待执行的任务
     */
    private void cancelGenerateTask() {
        // Removing a pending task and then nulling the field makes a second call a no-op.
        if (generateTask != null) {
            TaskExecutor.getInstance().removeCallback(generateTask);
        }
        generateTask = null;
    }

    /**
     * 跟踪PDF转图片的统计数据
     */
    private void trackConvertStats(BottomBarAction actionBar) {
        // Page count, style and bottom card are logged only in long picture mode; the mode itself
        // is always tracked.
        if (actionBar.isLongPicMode()) {
            // The page count is the size of the index list, so three selected pages log "pageNum:
            // 3".
            EventLogger.logEvent("tools", "PDF2image",
                    "pageNum: " + actionBar.getPageIndexes().size());
            // Style index 0 is reported as "default", and any other index as its number, so 2
            // becomes "2".
            EventTracker.getInstance().onPdf2ImageFormat(
                    actionBar.getStyleIndex() == 0 ? "default" : actionBar.getStyleIndex() + "");
            // "on" when the card is enabled and words are set, "off" when neither is true,
            // "halfOn" when only one of them is.
            String bottomCard = "halfOn";
            if (actionBar.hasBottomCardEnabled() && actionBar.getBottomCardWords() != null) {
                bottomCard = "on";
            } else if (!actionBar.hasBottomCardEnabled() && actionBar.getBottomCardWords() == null) {
                bottomCard = "off";
            }
            EventTracker.getInstance().onPdf2ImageBottomCard(bottomCard);
        }
        EventTracker.getInstance().onPdf2ImageMode(actionBar.isLongPicMode());
    }

    public void convertToPicsWithCallback(BottomBarAction actionBar, ShareResultListener callback) {
        // checkArguments returns true for a usable request, so this branch handles an empty or
        // missing page list.
        if (!checkArguments(actionBar)) {
            // A rejected request only shows a toast; it is neither tracked nor handed to
            // ThumbnailManager.
            BaseFragmentActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                ToastUtil.showShort(baseActivity.getBaseContext(), R.string.pdf_convert_pic_re_select_toast);
            }
            return;
        }
        // Analytics are recorded before the conversion starts, so a conversion that later fails is
        // still counted.
        trackConvertStats(actionBar);
        // The caller's listener is wrapped, and it may be null, as convertToPics passes.
        actionBar.setCallback(new ShareResultCallback(this, callback));
        // The progress dialog dismissal is scheduled before the new conversion starts.
        releaseResources();
        // The action now carries the wrapping callback, which is how results come back to this
        // object.
        ThumbnailManager.getInstance().startConvert(actionBar);
    }

    public void convertToPics(BottomBarAction actionBar) {
        // Same path as convertToPicsWithCallback with no listener to notify.
        convertToPicsWithCallback(actionBar, null);
    }

    /**
     * The generate task posted by registerGenerateTask is removed and nulled right away by
     * cancelGenerateTask.
     */
    public void release() {
        registerGenerateTask();
        cancelGenerateTask();
        // Stops whatever conversion ThumbnailManager's instance is running, not only one started
        // by this object.
        ThumbnailManager.getInstance().cancel();
        // After this, getBaseActivity returns null.
        activityRef.clear();
    }
}
