package com.tordania.pdfview.reader.renderattached.components.scrollbar;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.a.d_2;

class PageSizeForwarder implements d_2.a {
    final PageSizeCache owner;

    PageSizeForwarder(PageSizeCache owner) {
        this.owner = owner;
    }

    @Override
    public void a(int pageNumber, RectF size) {
        this.owner.onPageSizeChanged(pageNumber, size);
    }
}
