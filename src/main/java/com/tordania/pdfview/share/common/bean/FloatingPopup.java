/*
 * Shows a view as its own full-screen overlay window by adding it directly to the WindowManager
 * instead of using a PopupWindow. Layout flags come from the configured options and from whether
 * the host window is fullscreen. The showing flag keeps show and dismiss from adding or removing
 * the view twice. The back key dismisses the overlay only when a tracked press is released and the
 * popup is cancelable.
 */
package com.tordania.pdfview.share.common.bean;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tordania.pdfview.share.util.StorageUtil;

public class FloatingPopup implements KeyEvent.Callback {
    /**
     * Set before addView and cleared before removal, so repeated show or dismiss calls do nothing.
     */
    private boolean showing;

    private View anchorView;
    private WindowManager windowManager;
    /**
     * Called after the view is removed, if it is non-null.
     */
    private PopupWindow.OnDismissListener dismissListener;


    private boolean touchable = true;
    /**
     * The default of 0 leaves the window's animation field at its default.
     */
    private int animationStyle;
    private boolean layoutLimited = true;
    private int gravity = Gravity.NO_GRAVITY;
    private boolean cancelable = true;
    /**
     * Stays false here, so every window gets FLAG_NOT_FOCUSABLE.
     */
    private boolean focusable = false;

    public FloatingPopup(final Context context, View anchor) {
        windowManager = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        anchorView = anchor;
    }

    public void setLayoutLimited(boolean limitedToScreen) {
        layoutLimited = limitedToScreen;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onBackPress() {
        if (cancelable) dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking the down event lets onKeyUp tell a full back press apart from a stray
            // key-up.
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Canceled or untracked releases are ignored, so only a complete press reaches
        // onBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            onBackPress();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @SuppressWarnings("deprecation")
    private WindowManager.LayoutParams createLayoutParams(Window window) {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.gravity = gravity;
        params.x = 0;
        params.y = 0;
        // The overlay covers the whole window, and gravity and offsets have no visible effect at
        // this size.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        //keep fullscreen if was
        boolean isFullscreen = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        if (isFullscreen) params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

        if (!focusable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        if (!touchable) params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (!layoutLimited) params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Copies the style only when it differs from the default value in the new params.
        if (animationStyle != params.windowAnimations) params.windowAnimations = animationStyle;
        return params;
    }

    public void show(Window window) {
        if (isShowing()) return;
        showing = true;
        WindowManager.LayoutParams params = createLayoutParams(window);

        // API 19 and above turn off system-window fitting, APIs 14 to 18 turn it on, and older
        // versions leave it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) anchorView.setFitsSystemWindows(false);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) anchorView.setFitsSystemWindows(true);
        StorageUtil.setLightStatusBar(anchorView);
        StorageUtil.applyStatusBarFlags(params, window);

        windowManager.addView(anchorView, params);
    }


    public void dismiss() {
        if (isShowing()) {
            showing = false;
            // The view is removed synchronously, so it is gone from the window before the listener
            // runs.
            windowManager.removeViewImmediate(anchorView);
            if (dismissListener != null) dismissListener.onDismiss();
        }
    }
}
