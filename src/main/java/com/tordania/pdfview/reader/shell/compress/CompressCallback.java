/*
 * Relays the events of one compress run from the document's optimize call to CompressVM, tagged
 * with that run's mode. Start and progress become status posts, and isCancelled reads the task's
 * flag in pendingTasks. onFinish either stores a result or posts a failure, then frees the task's
 * thread slot and asks the handler to re-check the mode.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.os.Message;
import android.text.TextUtils;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.crypto.Logger;

// The inherited field mode holds the compression mode given to the constructor
class CompressCallback extends PDFDocument.OptimizeCallback {
    final CompressTask task;
    final Runnable cancelKey;

    CompressCallback(CompressTask task, int mode, Runnable cancelKey) {
        super(mode);
        this.task = task;
        this.cancelKey = cancelKey;
    }

    @Override
    public void onProgress(int progress) {
        task.vm.postStatus(mode, 11, progress, 0);
    }

    @Override
    public void onStart() {
        Logger.debug(task.vm.TAG, "start compress :" + mode);
        task.vm.postStatus(mode, 10, 0, 0);
    }

    @Override
    public boolean isCancelled() {
        // A missing entry means destroy or onFinish has already cleared it, so the run counts as
        // cancelled.
        Boolean result = task.vm.pendingTasks.get(cancelKey);
        return result != null ? result : true;
    }

    @Override
    public void onFinish(boolean optimizeAble, String cacheFilePath, int sourceSize) {
        if (optimizeAble) {
            CompressVM.CompressResult result = task.vm.new CompressResult();
            result.mode = mode;
            result.sourcePath = cacheFilePath;
            result.sourceSize = sourceSize;
            synchronized (task.vm.modeResults) {
                task.vm.modeResults.put(mode, result);
            }
            // A size of 0 or less posts 13 with no size; for example, 300000 posts 14 with
            // progress 100 and that size.
            task.vm.postStatus(mode, sourceSize <= 0 ? 13 : 14, 100, sourceSize);
        } else {
            // A run that could not optimize but still named a cache file is posted as estimating
            // (10), not as failed.
            int status = 12;
            if (!TextUtils.isEmpty(cacheFilePath)) {
                status = 10;
            } else {
                Logger.error(task.vm.TAG, "Native fail...");
            }
            task.vm.postStatus(mode, status, 0, 0);
        }

        Logger.debug(task.vm.TAG, "Continue compress: " + optimizeAble);
        synchronized (task.vm.pendingTasks) {
            task.vm.pendingTasks.remove(cancelKey);
        }

        // The slot is freed before the null mode message is sent, so a startNextTask call from
        // that message sees room for another task.
        task.vm.runningThreads.decrementAndGet();
        Message.obtain(task.vm.handler, -1073741824, null).sendToTarget();
    }
}
