package com.tordania.pdfview.share.common.bean;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * A window-sized popup over a screen; its content view draws itself where it needs to be.
 */
public class PopupHelper extends PopupWindow {

    public PopupHelper(Context context, View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without clipping, the popup window may extend past the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false);
    }

    /** Shows the popup over the whole window. */
    public void show(Window window) {
        // A null window or a second show while showing does nothing.
        if (window != null && !isShowing()) {
            // With the decor view as parent, offset 0,0 is the window's top-left corner.
            showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
