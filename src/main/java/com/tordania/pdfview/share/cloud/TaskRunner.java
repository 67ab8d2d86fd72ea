package com.tordania.pdfview.share.cloud;

import android.os.AsyncTask;

/**
 * Runs cloud AsyncTasks on the shared thread pool, so several can run at the same time.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        // Unlike execute(), which runs AsyncTasks one after another on a serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
