/*
 * Builds and shows a PopupWindow below an anchor view. The Builder sets the content view and size
 * on a private instance, and build() creates the PopupWindow once from the fields, applying
 * animation, clipping, input modes, listeners and touch settings. Only size and content view have
 * Builder setters, so the other fields keep their defaults. showAsDropDown shows the built window,
 * and on Android N and later first stretches its height to the space below the anchor; before
 * build() it does nothing because popupWindow is still null.
 */
package com.tordania.pdfview.reader.shell.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * @Description: DropDown PopupWindow
 */
public class DropDownPopup {

    // Context
    private Context context;
    // PopupWindow
    private PopupWindow popupWindow;
    // 宽高
    private int popupWidth;
    private int popupHeight;
    // 显示内容的View
    private View contentView;
    // 是否获得焦点
    private boolean focusable = true;
    // 点击外部是否可关闭
    private boolean outsideTouchable = false;
    // 设置布局ID
    private int layoutRes = -1;
    // 动画ID
    private int animationStyle = -1;
    // 是否被剪切
    private boolean clippingEnabled = true;
    // 是否忽略脸颊误触
    private boolean ignoreCheekPress = false;
    // 输入法模式
    private int inputMode = -1;
    // 软键盘的模式
    private int softInputMode = -1;
    // 消失的监听事件
    private PopupWindow.OnDismissListener dismissListener;
    // 触摸事件拦截
    private View.OnTouchListener touchListener;
    // 是否可点击
    private boolean touchable = true;

    /**
     * Private, so instances come only from Builder; the context is used when the content view has
     * to be inflated.
     */
    private DropDownPopup(Context context) {
        this.context = context;
    }

    /**
     * 构建 Popup
     */
    private PopupWindow buildPopup() {
        // A view given through setAnchor is used as is; otherwise the view is inflated from
        // layoutRes without a parent.
        if (contentView == null) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this.context).inflate(layoutRes, null);
            contentView = view;
        }

        // Both sizes must be non-zero to be used; setSize(300, 0), for example, makes both fall
        // back to WRAP_CONTENT.
        if (popupWidth != 0 && popupHeight != 0) {            // 设置了宽高，使用原宽高
            popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
        } else {                                              // 没有设置，使用包裹内容的宽高
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        applyConfig(popupWindow);

        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);

        // A 0 measure spec is UNSPECIFIED with size 0, so the content reports its natural size,
        // which is stored in popupWidth and popupHeight while the window keeps WRAP_CONTENT.
        if (popupWidth == 0 || popupHeight == 0) {
            popupWindow.getContentView().measure(0, 0);
            popupWidth = popupWindow.getContentView().getMeasuredWidth();
            popupHeight = popupWindow.getContentView().getMeasuredHeight();
        }

        popupWindow.update();

        return popupWindow;
    }

    /**
     * 显示 PopupWindow
     */
    public DropDownPopup showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            // The height becomes the distance from the anchor's visible bottom to the display
            // bottom, replacing the built height; a display height of 2000 px and rect.bottom 400
            // give 1600.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);

                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

                popupWindow.setHeight(h);
            }

            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }

        return this;
    }

    //set config
    private void applyConfig(PopupWindow popupWindow) {
        // A value of -1 for the input modes, or a null listener, leaves the PopupWindow default in
        // place, while clipping and touchable are set every time.
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMode != -1) {
            popupWindow.setInputMethodMode(inputMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    /**
     * Does nothing if build() has not created the window.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * builder
     */
    public static class Builder {

        /**
         * Filled in by the setters and returned by build(); each build() call creates a new
         * PopupWindow on this same instance.
         */
        private DropDownPopup popup;

        public Builder(Context context) {
            popup = new DropDownPopup(context);
        }

        /**
         * Values go straight to the PopupWindow constructor, so layout constants such as
         * MATCH_PARENT also work; a 0 in either one means wrap content.
         */
        public Builder setSize(int width, int height) {
            popup.popupWidth = width;
            popup.popupHeight = height;
            return this;
        }

        /**
         * Sets the popup's content view, not an anchor, and clears layoutRes so that buildPopup
         * skips inflation.
         */
        public Builder setAnchor(View contentView) {
            popup.contentView = contentView;
            popup.layoutRes = -1;
            return this;
        }

        public DropDownPopup build() {
            popup.buildPopup();
            return popup;
        }
    }
}
