/*
 * Runs PDF compression of the reader's open document in three quality modes and drives the
 * compress screen through observable fields. A mode click posts a mode message to MessageHandler
 * on the main looper, which cancels pending work and calls startNextTask. That method submits a
 * CompressTask to a fixed pool; its CompressCallback reports through postStatus, stores a
 * CompressResult per mode in modeResults, and posts a null mode message when done so the handler
 * re-checks. Saving copies the current mode's output into shareDir with CopyTask, and sharing and
 * opening use that copy. destroy shuts the pool down, so it must come last.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompressVM extends AndroidViewModel {
    final String TAG = CompressVM.class.getSimpleName();

    /**
     * Integer.MIN_VALUE marks "no mode" in mode and lastMode, so it cannot match the real modes 0,
     * 1 and 2.
     */
    private final int STATUS_NONE = Integer.MIN_VALUE;
    /**
     * 0xc0000000 is -1073741824 as an int, the same what value that MessageHandler and
     * CompressCallback use for mode messages; status messages keep what 0.
     */
    private final int MSG_SET_MODE = 0xc0000000;
    /**
     * Status codes are carried in arg1 of status messages and handled by updateUi;
     * CompressCallback and ProgressListener post the same numbers as literals.
     */
    private final int STATUS_ESTIMATING = 10;
    private final int STATUS_COMPRESSING = 11;
    private final int STATUS_FAILED = 12;
    private final int STATUS_ESTIMATE_DONE = 13;
    private final int STATUS_ESTIMATED = 14;
    private final int STATUS_FINISHED = 15;

    /**
     * Destination folder for saved copies, kept apart from outputDir, which holds the compressor's
     * temporary output and is emptied on construction and in destroy.
     */
    private final String shareDir;
    final String outputDir;
    public ObservableInt iconRes;
    public ObservableBoolean enabled;
    public ObservableBoolean estimateVisible;
    public ObservableField<String> resultText;
    public ObservableField<String> statusText;
    public ObservableBoolean compressEnabled;
    public ObservableField<String> sizeNumber;
    public ObservableField<String> sizeUnit;
    public ObservableBoolean finishVisible;

    public ObservableBoolean estimateDone;

    /**
     * Selected mode: 0 normal, 1 low, 2 high, matching copyResult's file suffixes. It is set by
     * MessageHandler and destroy and read by worker callbacks; postStatus locks on it.
     */
    public ObservableInt mode;
    /**
     * The mode MessageHandler last tried to start. It is reset to MIN_VALUE after a cached result
     * is shown or after a repeat check, so that a later mode message tries again.
     */
    AtomicInteger lastMode;
    private ObservableBoolean requestPending;
    /**
     * Number of compress tasks started but not finished. startNextTask increments it before
     * submitting, CompressCallback.onFinish decrements it, and it is compared against threadCount
     * to hold back new tasks.
     */
    final AtomicInteger runningThreads;
    /**
     * Maps each submitted CompressTask to its cancel flag; CompressCallback.isCancelled reads the
     * flag and treats a missing entry as cancelled.
     */
    final Map<Runnable, Boolean> pendingTasks;
    /**
     * Compress results keyed by mode, so returning to a finished mode reuses its output instead of
     * compressing again.
     */
    final SparseArray<CompressResult> modeResults;
    private final ExecutorService executor;
    boolean destroyed;
    final Handler handler;
    private final int threadCount;

    CompressVM(Application application) {
        super(application);
        iconRes = new ObservableInt(R.drawable.pdf_estimate_finish);
        enabled = new ObservableBoolean(true);
        estimateVisible = new ObservableBoolean(false);
        resultText = new ObservableField<>("");
        statusText = new ObservableField<>("");
        compressEnabled = new ObservableBoolean(true);
        sizeNumber = new ObservableField<>("");
        sizeUnit = new ObservableField<>("");
        finishVisible = new ObservableBoolean(false);
        estimateDone = new ObservableBoolean(false);
        mode = new ObservableInt(STATUS_NONE);
        lastMode = new AtomicInteger(mode.get());
        requestPending = new ObservableBoolean(false);
        runningThreads = new AtomicInteger(0);
        pendingTasks = new HashMap<>();
        modeResults = new SparseArray<>();
        destroyed = false;
        handler = new MessageHandler(this, Looper.getMainLooper());
        // getExternalCacheDir returns null when shared storage is unavailable, in which case the
        // internal cache folder is used.
        if (application.getExternalCacheDir() != null) {
            outputDir = application.getExternalCacheDir().getAbsolutePath() + "/compress/";
        } else {
            outputDir = application.getCacheDir().getAbsolutePath() + "/compress/";
        }
        shareDir = CacheDirs.getAppDirPath() + "wps compress/";
        File file = new File(outputDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Files left in the folder by an earlier instance are deleted, because modeResults starts
        // empty; only direct children are removed.
        if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                child.delete();
            }
        }

        // Large documents are compressed on a single thread
        DocumentManager dm = DocumentManager.getInstance();
        final PDFDocument document = dm.getDocument();
        if (document == null) {
            threadCount = 2;
        } else {
            // 100 * 1024 * 1024 is 104,857,600 bytes. A larger file gets threadCount 1, so
            // startNextTask runs one compress at a time; with no document the default of 2
            // applies.
            if (document.getFile().length() > 100 * 1024 * 1024) {
                threadCount = 1;
            } else {
                threadCount = 2;
            }
        }
        Logger.debug(TAG, "Start threads number: " + threadCount);
        // CopyTask runs on this same pool, so a save waits while every thread is busy compressing.
        executor = Executors.newFixedThreadPool(threadCount);

    }

    /**
     * Marks each pending task cancelled instead of removing it; the task's callback then gets true
     * from isCancelled and removes its own entry in onFinish.
     */
    final void cancelAll() {
        for (Runnable test : pendingTasks.keySet()) {
            synchronized (pendingTasks) {
                pendingTasks.put(test, true);
            }
        }
    }

    /**
     * Returns true only when the current mode already has a result with a sourcePath, and then
     * re-posts that final status at once. It returns false when the pool is full (nothing starts),
     * after submitting a new task, and when the document is missing or invalid (a failed status is
     * posted). MessageHandler uses the true result to reset lastMode.
     */
    final boolean startNextTask() {
        CompressResult result = modeResults.get(mode.get());
        Logger.debug(TAG, mode.get() + " Real start slimming: " + (result != null));
        if (result != null && !TextUtils.isEmpty(result.sourcePath)) {
            Logger.debug(TAG, mode.get() + " Already finish mode: " + result.mode);
            // Same choice as in CompressCallback.onFinish: a sourceSize of 0 or less posts 13,
            // otherwise 14 with the size, so 52000 gives 14.
            postStatus(this.mode.get(), result.sourceSize <= 0 ? STATUS_ESTIMATE_DONE : STATUS_ESTIMATED, 100, result.sourceSize);
            return true;
        }

        if (runningThreads.get() >= threadCount) {
            Logger.debug(TAG, mode.get() + " wait, run thread count: " + runningThreads.get());
            return false;
        }

        DocumentManager dm = DocumentManager.getInstance();
        final PDFDocument document = dm.getDocument();
        if (document != null && document.isValid()) {
            // The mode is read once, so the task, its cancel entry and all of its status posts
            // keep the mode that was selected at submit time.
            final int requestMode = mode.get();
            final CompressTask task = new CompressTask(this, requestMode);
            // The task is counted before submit, so a mode message that arrives before the worker
            // starts already sees the slot as taken.
            runningThreads.incrementAndGet();
            Logger.debug(TAG, requestMode + " start progress, run thread count: " + runningThreads.get());
            synchronized (pendingTasks) {
                pendingTasks.put(task, false);
            }
            // The shutdown check keeps submit from throwing RejectedExecutionException after
            // destroy has called shutdownNow.
            synchronized (executor) {
                if (!executor.isShutdown()) {
                    executor.submit(task);
                }
            }
            return false;
        }
        Logger.error(TAG, "document is not valid");
        // STATUS_NONE fills the progress and size slots, which updateUi ignores for a failed
        // status.
        postStatus(mode.get(), STATUS_FAILED, STATUS_NONE, STATUS_NONE);
        return false;
    }

    /**
     * Does nothing until the current mode has a compress result; otherwise records the analytics
     * event for the mode and passes the result to copyResult, which copies it on the pool.
     */
    public void onSaveClick() {
        CompressResult result = modeResults.get(mode.get());
        if (result == null || result.sourcePath == null) {
            Logger.debug(TAG, "current mode out path is null");
            return;
        }
        EventTracker.getInstance().trackEvent(137);
        if (mode.get() == 0) {
            EventTracker.getInstance().trackEvent(99);
        } else if (mode.get() == 1) {
            EventTracker.getInstance().trackEvent(100);
        } else if (mode.get() == 2) {
            EventTracker.getInstance().trackEvent(98);
        }
        copyResult(result);
    }

    /**
     * Order matters here. destroyed is set first so that postStatus, CopyTask and ProgressListener
     * stop reporting or keeping output. Tasks are flagged before the map is cleared, and once it
     * is cleared isCancelled still returns true for a missing entry. shutdownNow interrupts the
     * workers, and queued status and mode messages are removed before the output folder is
     * emptied.
     */
    public void destroy() {
        destroyed = true;
        cancelAll();
        modeResults.clear();
        pendingTasks.clear();
        mode.set(STATUS_NONE);
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        File file = new File(outputDir);
        if (file.exists()) {
            for (final File child : file.listFiles()) {
                child.delete();
            }
        }
    }

    /**
     * Starts the first compress in normal mode only once: requestPending is set to true only here
     * and nothing in this class clears it, so later calls are dropped. Passing null is fine
     * because onModeNormalClick does not use its view.
     */
    void requestStart() {
        if (requestPending.get()) {
            Logger.debug(TAG, "Abandon this request");
            return;
        }

        requestPending.set(true);
        onModeNormalClick(null);
    }

    /**
     * A click on the mode that is already selected does nothing. Otherwise the change goes through
     * the handler, so it is applied on the main thread in order with status messages.
     */
    public void onModeHighClick(View view) {
        if (mode.get() == 2) return;
        Message.obtain(handler, MSG_SET_MODE, 2).sendToTarget();
    }

    /**
     * Needs resultPath, which only CopyTask sets after a save, so sharing before a save just logs
     * and returns. The saved copy is shared as a PDF without a chooser.
     */
    public void onShareClick(View view) {
        CompressResult result = modeResults.get(mode.get());
        if (result == null || result.resultPath == null) {
            Logger.debug(TAG, "share: Copy file is null");
            return;
        }
        File file = new File(result.resultPath);
        if (!file.exists()) {
            Logger.debug(TAG, "share: File is not exists");
            return;
        }

        ShareChooser.ShareBuilder builder = new ShareChooser.ShareBuilder(view.getContext());
        builder.setMimeType("application/pdf");
        builder.addFile(file);
        builder.setUseChooser(false);
        builder.build().shareDefault();
        EventTracker.getInstance().trackEvent(102);
    }

    public void onModeNormalClick(View view) {
        if (mode.get() == 0) return;
        Message.obtain(handler, MSG_SET_MODE, 0).sendToTarget();
    }

    public void onModeLowClick(View view) {
        if (mode.get() == 1) return;
        Message.obtain(handler, MSG_SET_MODE, 1).sendToTarget();
    }

    /**
     * Called both from worker callbacks and from the main thread. It filters the update, then
     * hands it to the handler so that updateUi runs on the main looper.
     */
    final void postStatus(int mode, int status, int progress, int size) {
        if (destroyed) {
            Logger.debug(TAG, "Already destroy, ignore message");
            return;
        }

        // Only status 11 is range-checked; other statuses may carry any progress value, for
        // example STATUS_NONE on a failure.
        if ((status == STATUS_COMPRESSING) && (progress < 0 || progress > 100)) {
            throw new IllegalArgumentException("Slimming progress is illegal: " + status + ", Progress: " + progress);
        }

        // Updates for a mode that is no longer selected are dropped
        synchronized (this.mode) {
            if (this.mode.get() != mode) {
                Logger.debug(TAG, this.mode.get() + " --->>> " + mode);
                return;
            }
        }
        Logger.debug(TAG, mode + ", Status: " + status + ", Progress: " + progress);

        // Only older status updates are dropped; pending mode switch messages stay queued.
        handler.removeMessages(0);
        // Message.obtain(handler) leaves what at 0, which removeMessages(0) above and
        // MessageHandler's else branch both rely on; the size is boxed into obj and unboxed there.
        Message message = Message.obtain(handler);
        message.arg1 = status;
        message.arg2 = progress;
        message.obj = size;
        message.sendToTarget();
    }

    /**
     * Runs on the main thread from MessageHandler. The estimate flags and result text are cleared
     * first, so each status shows only its own fields. Status 15 also disables the mode and
     * compress controls until the next mode message turns them back on.
     */
    final void updateUi(int status, int progress, int size) {
        estimateDone.set(false);
        estimateVisible.set(false);
        resultText.set("");
        switch (status) {
            case STATUS_ESTIMATING: {
                statusText.set(getApplication().getResources().getString(R.string.pdf_compress_estimating));
                iconRes.set(R.drawable.pdf_estimate_compress);
            }
            break;
            case STATUS_COMPRESSING: {
                statusText.set(getApplication().getResources().getString(R.string.pdf_compressing) + " " + progress + "%");
                iconRes.set(R.drawable.pdf_estimate_compress);
            }
            break;
            case STATUS_FAILED: {
                statusText.set(getApplication().getResources().getString(R.string.pdf_compress_fail));
                iconRes.set(R.drawable.pdf_estimate_finish);
            }
            break;
            case STATUS_ESTIMATE_DONE: {
                statusText.set(getApplication().getResources().getString(R.string.pdf_compress_estimate_finish));
                iconRes.set(R.drawable.pdf_estimate_ok);
            }
            break;
            case STATUS_ESTIMATED: {
                // Logged on every post of status 14, so re-showing a cached mode through
                // startNextTask logs the event again.
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_read_compress_two);
                statusText.set(getApplication().getResources().getString(R.string.pdf_compress_estimated));
                resultText.set(FileCopier.formatSize(size));
                iconRes.set(R.drawable.pdf_estimate_finish);
                estimateVisible.set(true);
                estimateDone.set(true);
            }
            break;
            case STATUS_FINISHED: {
                if (size <= 0) {
                    sizeNumber.set("0");
                    sizeUnit.set("KB");
                } else {
                    // Split the formatted size into its number and unit parts
                    final String text = FileCopier.formatSize(size);
                    // The scan stops at the first character that is neither a digit nor '.'; for
                    // example, "2.4MB" stops at index 3 and gives "2.4" and "MB". A space before
                    // the unit stays in the unit part.
                    int indexChar = 0;
                    char tempChar = text.charAt(indexChar);
                    while (tempChar >= '0' && tempChar <= '9' || tempChar == '.') {
                        tempChar = text.charAt(++indexChar);
                    }

                    sizeNumber.set(text.substring(0, indexChar));
                    sizeUnit.set(text.substring(indexChar));
                }

                finishVisible.set(true);
                enabled.set(false);
                estimateVisible.set(false);
                compressEnabled.set(false);
                statusText.set(getApplication().getResources().getString(R.string.pdf_compress_finish_text));
            }
            break;
        }
    }

    /**
     * Builds the saved file's name from the compressor's output name without its extension plus a
     * quality suffix, then submits CopyTask to the pool. If removeExtension turns "doc.pdf" into
     * "doc", mode 1 gives "doc_Low_quality.pdf" in shareDir. It logs and stops when there is no
     * external cache dir or shareDir cannot be created.
     */
    private void copyResult(CompressResult result) {
        if (result == null || result.sourcePath == null) {
            Logger.error(TAG, "cache file is null");
            return;
        }
        int mode = result.mode;
        final File file = new File(result.sourcePath);
        // The external cache dir is required here even though the copy is written to shareDir.
        if (getApplication().getExternalCacheDir() == null) {
            Logger.error(TAG, "getExternalCacheDir is null");
            return;
        }
        File fileDir = new File(shareDir);
        if (!fileDir.exists() && !fileDir.mkdirs()) {
            Logger.error(TAG, "mkdirs fail");
            return;
        }
        String fileName = FileCopier.removeExtension(file.getName());
        if (mode == 0) {
            fileName += "_Normal_quality";
        } else if (mode == 1) {
            fileName += "_Low_quality";
        } else if (mode == 2) {
            fileName += "_High_quality";
        }

        String path = fileDir.getAbsoluteFile() + "/" + fileName + ".pdf";
        executor.submit(new CopyTask(this, path, file, mode, result));
    }

    /**
     * Opens the saved copy, not the compressor's temporary output, so it needs a save first.
     */
    public void onOpenClick(View view) {
        CompressResult result = modeResults.get(mode.get());
        if (result == null || result.resultPath == null) {
            Logger.error(TAG, "open: Copy file is null");
            return;
        }
        final File file = new File(result.resultPath);
        if (!file.exists()) {
            Logger.error(TAG, "open: File is not exists");
            return;
        }

        EventTracker.getInstance().trackEvent(101);
        Context context = view.getContext();
        // A view's context can be a TintContextWrapper, so it is unwrapped to reach the PDFReader
        // activity; for any other context only the toast is shown.
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }
        if (context instanceof PDFReader) {
            PDFReader reader = ((PDFReader) context);
            // Both extras are removed from the reader's intent before the copy is opened. The new
            // path is then broadcast locally and the top back stack entry is popped.
            reader.getIntent().removeExtra("should_open_compress_module");
            reader.getIntent().removeExtra("should_finish_activity");
            reader.startReader(file.getAbsolutePath(), null);
            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent().setAction("local_broadcast_estimate_compress_key").putExtra("FILEPATH", file.getAbsolutePath()));
            reader.getSupportFragmentManager().popBackStack();
        }
        ToastUtil.showLong(getApplication(), R.string.pdf_compressed_open_file_text);
    }

    /**
     * sourcePath is the compressor's temporary output in outputDir, resultPath is the saved copy
     * in shareDir set by CopyTask, and sourceSize is the size reported by onFinish.
     */
    class CompressResult {
        int mode;
        String sourcePath;
        String resultPath;
        int sourceSize;

        @Override
        public String toString() {
            return "S path: " + sourcePath + "\n" +
                    "R path: " + resultPath + "\n" +
                    "S size: " + sourceSize + "\n" +
                    "M: " + mode;
        }
    }
}
