package com.tordania.pdfview.reader.reader.navigation.listener;

/**
 * Told by the read manager when reading moves on: a page finished loading in view, or the
 * number of pages changed.
 */
public interface ReadListener {

    /**
     * Called when a page has finished loading in view, with that page.
     */
    void onPageScrolled(int page);

    void onPageCountChanged(int count);
}
