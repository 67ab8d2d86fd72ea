/*
 * Static entry points for the loading popup held by ServiceLocator. They share one
 * PopupDismissTask instance so that a queued run can be cancelled.
 */
package com.tordania.pdfview.reader.common.task;

import com.tordania.pdfview.reader.common.reader.popup.ServiceLocator;
import com.tordania.pdfview.share.util.TaskExecutor;

/**
 * 提供进度框的管理接口
 * */
public class ProgressDialogHelper {

    private static Runnable dismissTask = new PopupDismissTask();

    public static void releaseProgress() {
        TaskExecutor.getInstance().removeCallback(dismissTask);
        // Cancels any queued run first, then releases and unregisters the popup.
        ServiceLocator.getInstance().release(ServiceLocator.SERVICE_TYPE_LOADING);
    }

    public static void scheduleDismiss() {
        // Cancels an earlier queued post of the same task before posting it again.
        TaskExecutor.getInstance().removeCallback(dismissTask);
        TaskExecutor.getInstance().post(dismissTask);
    }

}
