/*
 * Page-logic listener that makes its single-page view schedule a hide after a page load or a
 * recycle of pages.
 */
package com.tordania.pdfview.reader.renderattached.singlepage;

import com.tordania.pdfview.reader.reader.layout.EmptyPageViewListener;

class SglPageChangeListener extends EmptyPageViewListener{
    final SglAttachedView view;
    SglPageChangeListener(SglAttachedView view){
        this.view = view;
    }

    @Override
    public void onPageLoad() {
        view.scheduleHide();
    }

    @Override
    public void onPagesRecycled() {
        view.scheduleHide();
    }
}
