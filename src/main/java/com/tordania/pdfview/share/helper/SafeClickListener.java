/*
 * Filters repeated taps: subclasses get onViewClick unless the same view was accepted less than
 * 500 ms earlier.
 */
package com.tordania.pdfview.share.helper;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private long mLastClickTime = -1;
    private final static long MULTI_CLICK_INTERVAL = 500;
    private View mCurView = null;

    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // 同じviewを連続でタップ
        if (Math.abs(currentTime - mLastClickTime) < MULTI_CLICK_INTERVAL && mCurView == v) {
            return;
        }
        // Only accepted taps update the time. Taps at t, t+300 and t+600 ms on one view pass at t
        // and t+600.
        mLastClickTime = currentTime;
        mCurView = v;
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
