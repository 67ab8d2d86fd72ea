/*
 * Adapts PageSizeCache to the page cache's load listener, passing each loaded page's number and
 * size to onPageSizeChanged.
 */
package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.cache.BasePageCache;

class PageSizeForwarder implements BasePageCache.PageLoadListener {
    final PageSizeCache owner;

    PageSizeForwarder(PageSizeCache owner) {
        this.owner = owner;
    }

    @Override
    public void onPageLoaded(int pageNumber, RectF size) {
        this.owner.onPageSizeChanged(pageNumber, size);
    }
}
