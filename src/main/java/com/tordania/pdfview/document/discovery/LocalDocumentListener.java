package com.tordania.pdfview.document.discovery;

/**
 * Callback telling a listener that local documents should be reloaded.
 */
public interface LocalDocumentListener {
    void notifyRefresh();
}
