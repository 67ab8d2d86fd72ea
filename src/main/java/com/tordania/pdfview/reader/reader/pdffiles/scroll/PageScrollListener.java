package com.tordania.pdfview.reader.reader.pdffiles.scroll;

import com.tordania.pdfview.reader.core.PageEventListener;

/**
 * Page event listener bound to its PageScrollController. It is registered under key 1 and
 * unregistered in dispose.
 */
class PageScrollListener implements PageEventListener {
    final PageScrollController owner;
    PageScrollListener(PageScrollController owner) {
        this.owner = owner;
    }
}
