/*
 * Page listener tied to a FastScrollBar. Its rendered and failed callbacks both do nothing, so
 * page render results never change the thumb.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import com.tordania.pdfview.reader.reader.view.PageView;

class ScrollBarThumbListener implements PageView.PageListener {
    final FastScrollBar fastScrollBar;

    ScrollBarThumbListener(FastScrollBar fastScrollBar) {
        this.fastScrollBar = fastScrollBar;
    }

    @Override
    public void onPageRendered(int duration) {
    }

    @Override
    public void onPageFailed(int duration) {
    }
}
