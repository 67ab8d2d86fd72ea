/*
 * Receives one path when a backup ends: the destination on success, the source on failure.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

public interface PathCallback {
    void onResult(String path);
}
