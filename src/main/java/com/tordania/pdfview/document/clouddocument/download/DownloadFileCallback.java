/*
 * Receives a local file path through openOrToolFile.
 */
package com.tordania.pdfview.document.clouddocument.download;

public interface DownloadFileCallback {
    void openOrToolFile(String localPath);
}
