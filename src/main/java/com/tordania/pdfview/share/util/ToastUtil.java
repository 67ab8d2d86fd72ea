/*
 * Shows a centered custom toast with white text on a drawable background. Each show call cancels
 * any pending or visible toast, then posts a ToastTask to TaskExecutor, which builds the toast
 * with the application context. Rapid calls therefore replace one another and only the last
 * message appears. currentToast and pendingToastTask are static and shared by all callers.
 */
package com.tordania.pdfview.share.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tordania.pdfview.share.R;

import editors.ads.reader.log.Preconditions;

public class ToastUtil {
    private static Toast currentToast;
    private static ToastTask pendingToastTask;

    private static void scheduleToast(Context ctx, String text, int duration) {
        Preconditions.requireContext(ctx);
        // Cancelling first removes a previous task that has not run yet, so two quick calls show
        // only the second message.
        cancelToast();
        pendingToastTask = new ToastTask();
        // The application context is used so that the task does not hold an activity. The cast
        // requires it to be an Application.
        pendingToastTask.app = (Application) ctx.getApplicationContext();
        pendingToastTask.message = text;
        pendingToastTask.duration = duration;
        TaskExecutor.getInstance().post(pendingToastTask);
    }

    private static void showToast(Context ctx, String text, int duration) {
        currentToast = new Toast(ctx);
        TextView tv = new TextView(ctx);
        // Applied both to the text and to the toast's position.
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.public_toast_bg);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setView(tv);
        currentToast.setDuration(duration);
        currentToast.show();
    }

    public static void cancelToast() {
        TaskExecutor.getInstance().removeCallback(pendingToastTask);
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * The resource string is looked up on the calling thread, before the toast is scheduled.
     */
    public static void showLong(Context ctx, int resId) {
        scheduleToast(ctx, ctx.getResources().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context ctx, String text) {
        scheduleToast(ctx, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context ctx, int resId) {
        scheduleToast(ctx, ctx.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context ctx, String text) {
        scheduleToast(ctx, text, Toast.LENGTH_SHORT);
    }

    /**
     * Carries the arguments across the post; scheduleToast sets all three fields before posting.
     */
    private static class ToastTask implements Runnable {
        Application app;
        String message;
        int duration;

        private ToastTask() {
        }

        @Override
        public void run() {
            ToastUtil.showToast(app, message, duration);
        }
    }
}
