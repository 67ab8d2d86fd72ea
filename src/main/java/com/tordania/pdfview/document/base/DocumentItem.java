/*
 * Contract for items that report an integer type code.
 */
package com.tordania.pdfview.document.base;

public interface DocumentItem {
    int type();
}
