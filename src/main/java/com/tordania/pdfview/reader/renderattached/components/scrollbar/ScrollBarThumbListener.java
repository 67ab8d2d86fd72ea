package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import com.tordania.pdfview.reader.reader.event.listener.StateListener;

/**
 * Reacts to no state changes; both callbacks are empty.
 */
class ScrollBarThumbListener implements StateListener {
    final FastScrollBar fastScrollBar;

    ScrollBarThumbListener(FastScrollBar fastScrollBar) {
        this.fastScrollBar = fastScrollBar;
    }

    @Override
    public void onStart(int duration) {
    }

    @Override
    public void onStop(int duration) {
    }
}
