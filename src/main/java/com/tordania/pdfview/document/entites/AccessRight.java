/*
 * Two access levels; LocalFileNode always reports write.
 */
package com.tordania.pdfview.document.entites;

public enum AccessRight {
    write,
    unshare;

    private AccessRight() {
    }
}
