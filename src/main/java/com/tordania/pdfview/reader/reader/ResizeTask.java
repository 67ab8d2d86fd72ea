/*
 * Runnable posted 200 ms after a layout finishes. It sets the page size in PdfViewSettings from
 * origin 0, 0 to the width and height DensityUtils holds at that moment.
 */
package com.tordania.pdfview.reader.reader;

import com.tordania.pdfview.share.DensityUtils;

class ResizeTask implements Runnable {
    final PDFRenderView_Logic logic;

    ResizeTask(PDFRenderView_Logic logic) {
        this.logic = logic;
    }

    @Override
    public void run() {
        PdfViewSettings.getInstance().setPageSize(0.0F, 0.0F, DensityUtils.getWidth(), DensityUtils.getHeight());
    }
}
