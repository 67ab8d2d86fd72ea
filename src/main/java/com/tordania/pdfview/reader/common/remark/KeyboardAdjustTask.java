/*
 * Moves a RemarkEditText above the soft keyboard, or dismisses it once the keyboard is gone. It
 * does this by comparing the decor view's visible frame with the root view's height.
 */
package com.tordania.pdfview.reader.common.remark;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.util.DensityUtils;

class KeyboardAdjustTask implements Runnable {

    final RemarkEditText host;

    KeyboardAdjustTask(RemarkEditText host) {
        this.host = host;
    }

    @Override
    public void run() {
        final Activity activity = OverlayManager.getInstance().getOverlay().getActivity();
        if (null == activity) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = null;
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(host.visibleFrame);
        int  screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int  navigationBarHeight = DensityUtils.getNavigationBarHeight(activity.getApplicationContext());
        // Height hidden at the screen bottom. Example: root height 2000 and visible bottom 1200
        // give 800, above a 120 navigation bar, so the margin becomes 800. A visible bottom of
        // 1880 gives 120, which counts as no keyboard.
        int  heightDifference = (screenHeight) - host.visibleFrame.bottom;
        layoutParams = (RelativeLayout.LayoutParams) host.getLayoutParams();
        if (heightDifference <= navigationBarHeight) {
            host.dismiss();
        } else {
            // Only a changed margin is written, so no new layout is requested when nothing moved.
            if (heightDifference != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = heightDifference;
                host.setLayoutParams(layoutParams);
            }
        }
    }

}
