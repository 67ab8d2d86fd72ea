/*
 * Shows and hides the soft keyboard through a cached InputMethodManager and detects keyboard
 * visibility from layout changes. The hideKeyboard overloads all end in the version that takes a
 * context and a window token. KeyboardVisibilityListener compares the content view's height with
 * the visible window frame on every global layout and calls a weakly held callback when the gap
 * changes. SoftKeyboardResultReceiver delays its callback through ReceiverCallbackTask.
 */
package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class SoftKeyboardUtil {
    private static InputMethodManager inputMethodManager;

    /**
     * A non-null context refreshes the cached manager. A null context returns the last manager
     * fetched, which is null if none has been fetched yet.
     */
    public static InputMethodManager getInputMethodManager(Context ctx) {
        if (ctx == null) {
            return inputMethodManager;
        }
        inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager;
    }

    public static boolean showKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = getInputMethodManager(view.getContext());
        // When DeviceChecks asks for it, input is restarted on the view before the keyboard is
        // shown.
        if (DeviceChecks.needsInputRestart()) {
            imm.restartInput(view);
        }
        // Flags 0 requests an explicit show. The result is false when no manager is available.
        return (imm != null && imm.showSoftInput(view, 0));
    }

    public static boolean hideKeyboard(Context ctx, IBinder token, ResultReceiver callback) {
        InputMethodManager imm = getInputMethodManager(ctx);
        // A keyboard that was explicitly forced open stays visible.
        return (imm != null && imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS, callback));
    }

    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        return hideKeyboard(view.getContext(), view.getWindowToken(), null);
    }

    /**
     * Built with a null handler, so onReceiveResult runs on whichever thread delivers the result.
     * It then posts the callback 100 ms later on handler, so both handler and callback must be set
     * before a result arrives.
     */
    static final class SoftKeyboardResultReceiver extends ResultReceiver {
        Runnable callback;
        Handler handler;

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            handler.postDelayed(new ReceiverCallbackTask(this), 100);
        }

        protected SoftKeyboardResultReceiver() {
            super((Handler) null);
        }
    }

    public static class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private WeakReference<KeyboardCallback> callback;
        private View contentView;
        private Rect visibleFrame;
        /**
         * MIN_VALUE marks that nothing has been measured yet, so the first layout only records the
         * gap.
         */
        private int lastHeight = Integer.MIN_VALUE;
        private int statusBarHeight;

        public interface KeyboardCallback {
            void onKeyboardHidden();

            void onKeyboardShown(int keyboardHeight);
        }

        /**
         * Private; instances come only from attach, and the view tree observer holds the only
         * reference to them.
         */
        private KeyboardVisibilityListener(Activity activity) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            statusBarHeight = DensityUtils.getStatusBarHeight(activity);
            contentView = rootView.findViewById(android.R.id.content);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            visibleFrame = new Rect();
        }

        private void setCallback(KeyboardCallback callback) {
            // Weak so that the listener does not keep the callback's owner alive.
            this.callback = new WeakReference(callback);
        }

        @Override
        public void onGlobalLayout() {
            if (callback != null) {
                WeakReference weakReference = callback;
                if (weakReference.get() != null) {
                    contentView.getWindowVisibleDisplayFrame(visibleFrame);
                    // Height hidden below the visible frame; equals the status bar height when no keyboard is shown.
                    int heightDifference = contentView.getHeight() - visibleFrame.bottom;
                    // A callback fires only when the gap has changed and is not negative. Example:
                    // with a statusBarHeight of 60, a first gap of 60 is only recorded; a gap of
                    // 900 then calls onKeyboardShown(900), and a return to 60 calls
                    // onKeyboardHidden. A gap from 0 to 59 is neither reported nor recorded. The
                    // reported height includes the status bar height.
                    if (lastHeight != Integer.MIN_VALUE && lastHeight != heightDifference && heightDifference >= 0) {
                        if (heightDifference == statusBarHeight) {
                            callback.get().onKeyboardHidden();
                            lastHeight = heightDifference;
                        } else if (heightDifference > statusBarHeight) {
                            callback.get().onKeyboardShown(heightDifference);
                            lastHeight = heightDifference;
                        }
                    } else if (lastHeight == Integer.MIN_VALUE) {
                        lastHeight = heightDifference;
                    }
                }
            }
        }

        public static void attach(Activity activity, KeyboardCallback callback) {
            new KeyboardVisibilityListener(activity).setCallback(callback);
        }
    }
    /** Hides the keyboard of the activity's focused view (or of its window). */
    public static boolean hideKeyboard(Activity activity) {
        // Falls back to the decor view, so a window with no focused view still supplies a window
        // token.
        View focused = activity.getCurrentFocus();
        return hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }
}
