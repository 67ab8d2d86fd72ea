/*
 * On every layout pass, scrolls the watched view just far enough to lift its focused child above
 * the bottom of the visible window area, or scrolls back to the top.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EncryptPDFFileFragment fragment;

    final View view;

    KeyboardScrollListener(EncryptPDFFileFragment encryptPDFFileFragment, View view) {
        this.fragment = encryptPDFFileFragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.view.findFocus();
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getWindowVisibleDisplayFrame(rect);
        view.getLocationOnScreen(location);
        int y = location[1];
        // How far the focused view extends below the visible frame; for example top 1500, height
        // 100 and frame bottom 1400 give 200.
        int height = view.getHeight() + y - rect.bottom;
        if (height >0) {
            this.view.scrollTo(0, height);
            return;
        }
        this.view.scrollTo(0, 0);
    }
}
