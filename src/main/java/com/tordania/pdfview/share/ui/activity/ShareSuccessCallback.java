/*
 * When the share dialog is cancelled, posts a back press for the activity, delayed 400 ms through
 * the task executor.
 */
package com.tordania.pdfview.share.ui.activity;

import android.content.DialogInterface;

import com.tordania.pdfview.share.util.TaskExecutor;

class ShareSuccessCallback implements DialogInterface.OnCancelListener {

    /**
     * Package-private so that DialogBackPressRunnable can reach the activity through it.
     */
    final BaseShareActionActivity.ShareItemClickListener holder;

    ShareSuccessCallback(final BaseShareActionActivity.ShareItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onCancel(final DialogInterface dialog) {
        TaskExecutor.getInstance()
            .postDelayed(new DialogBackPressRunnable(this), 400L);
    }
}
