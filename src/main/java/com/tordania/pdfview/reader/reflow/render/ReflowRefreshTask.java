package com.tordania.pdfview.reader.reflow.render;

import java.util.ArrayList;

/**
 * Posted when the reflow parameters change: every callback waiting on the session runs once the
 * new reflow is in place.
 */
class ReflowRefreshTask implements Runnable {
    final ReadMgrSession session;

    ReflowRefreshTask(ReadMgrSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        // Iterates a copy, so a callback that adds or removes pending callbacks does not disturb
        // this loop.
        for (Runnable callback : new ArrayList<>(session.pendingCallbacks)) {
            callback.run();
        }
    }
}
