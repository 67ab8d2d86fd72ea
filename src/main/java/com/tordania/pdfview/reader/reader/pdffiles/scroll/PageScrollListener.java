/*
 * LinkAction registered by PageScrollController under mode handler key 1, holding a reference back
 * to that controller.
 */
package com.tordania.pdfview.reader.reader.pdffiles.scroll;

import com.tordania.pdfview.reader.controller.LinkAction;

class PageScrollListener implements LinkAction {
    final PageScrollController owner;
    PageScrollListener(PageScrollController owner) {
        this.owner = owner;
    }
}
