/*
 * Throttled scroll step. If the owner's last touch was under 30 ms ago, it reposts itself for the
 * remainder, so a touch 12 ms ago means a retry in 18 ms. Otherwise it calls scrollTick, records
 * the time and clears scrollPending.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import android.os.SystemClock;

import com.tordania.pdfview.share.util.TaskExecutor;

class ScrollTask implements Runnable {
    final BaseSelectController owner;

    ScrollTask(BaseSelectController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        long deleta = now - owner.lastTouchTime;
        // 距上次请求不足30毫秒时延后执行
        if (deleta < 30L) {
            TaskExecutor.getInstance().postDelayed(this, 30L - deleta);
            return;
        }
        owner.scrollTick();
        owner.lastScrollTime = now;
        owner.scrollPending = false;
    }
}
