/*
 * Declares a two-method callback contract, onComplete and dispose.
 */
package com.tordania.pdfview.document.scan;

public interface ScanListener {
    void onComplete();
    void dispose();
}
