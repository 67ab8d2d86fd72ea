/*
 * Runnable bound to a PDFRenderView_Logic. ReadStateListener posts it as hideTask, and its run
 * takes no action.
 */
package com.tordania.pdfview.reader.reader;

class IdleTask implements Runnable {
    final PDFRenderView_Logic logic;

    IdleTask(PDFRenderView_Logic logic) {
        this.logic = logic;
    }

    @Override
    public void run() {
    }
}
