/*
 * Runnable posted by PDFToolDialog that copies the paging helper's page count to the indicator and
 * hides the indicator below two pages.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.tool;

import android.view.View;


class PageIndicatorUpdater implements Runnable {

    final PDFToolDialog dialog;

    PageIndicatorUpdater(PDFToolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int page = dialog.pagingHelper.getPageCount();
        dialog.binding.indicator.setPageCount(page);
        if (page < 2) {
            dialog.binding.indicator.setVisibility(View.GONE);
        }
    }
}
