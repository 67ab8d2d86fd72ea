/*
 * Download callback that passes the saved file path to the activity's openDownloadedFile, which
 * logs a reading event and opens the reader.
 */
package com.tordania.pdfview.document.clouddocument;

import com.tordania.pdfview.document.clouddocument.download.DownloadFileCallback;

class PDFDownloadCallback implements DownloadFileCallback {
    final PDFDocumentActivity activity;

    PDFDownloadCallback(PDFDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openOrToolFile(String saveDir) {
        activity.openDownloadedFile(saveDir);
    }
}
