/*
 * Checks its session once a second and calls reset after more than five seconds without activity.
 * For example, a last write at 0 ms and a check at 6000 ms give 6000 > 5000, so the session stops.
 */
package com.tordania.pdfview.wifi.transfer;

class TimeoutWatcher implements Runnable {

    final FileSendSession owner;

    TimeoutWatcher(FileSendSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (!owner.stopped) {
            try {
                Thread.sleep(1000);
                if ((System.currentTimeMillis()-owner.lastActivityTime)>(5*1000)) {
                    //超过五秒钟没活动，停止
                    owner.reset();
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        owner.watchdog = null;
    }
}
