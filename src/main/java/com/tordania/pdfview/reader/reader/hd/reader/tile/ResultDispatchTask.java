/*
 * Calls postRender again for one page; posted while the render thread's worker handler does not
 * exist yet.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

class ResultDispatchTask implements Runnable {
    final HdRenderThread owner;
    final HdPage result;

    ResultDispatchTask(HdRenderThread renderThread, HdPage hdPage) {
        owner = renderThread;
        result = hdPage;
    }

    @Override
    public void run() {
        owner.postRender(result);
    }
}
