/*
 * Runs owner.refresh, then reposts itself 30 ms later, so it keeps repeating as long as it stays
 * posted.
 */
package com.tordania.pdfview.reader.reader.controller.select;

import com.tordania.pdfview.share.util.TaskExecutor;

class RefreshSelectTask implements Runnable {
    final BaseSelectController owner;

    RefreshSelectTask(BaseSelectController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
        TaskExecutor.getInstance().postDelayed(this, 30L);

    }
}
