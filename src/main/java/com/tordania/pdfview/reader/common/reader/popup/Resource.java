package com.tordania.pdfview.reader.common.reader.popup;

/**
 * Entry kept by ServiceLocator. acquire is called on each lookup, and release when the entry is
 * removed.
 */
public interface Resource {

    /**
     * @return the resource.
     */
    Object acquire();

    /**
     * Release the resource.
     */
    void release();
}
