/*
 * Callback contract carrying a page index together with a count.
 */
package com.tordania.pdfview.reader.renderattached;

public interface PageSizeListener {
    void onPageSize(int pageIndex, int count);
}
