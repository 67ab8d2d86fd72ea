/*
 * Handler on the render thread's own looper; it passes each message to
 * HdRenderThread.handleResult, so drawing runs there.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RenderHandler extends Handler {
    final HdRenderThread owner;

    RenderHandler(HdRenderThread renderThread, Looper looper) {
        super(looper);
        owner = renderThread;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.handleResult(msg);
    }
}
