/*
 * Copies the paging helper's page count into the dialog's indicator; BaseHorizonScrollDialog posts
 * it to the grid.
 */
package com.tordania.pdfview.share.ui.dialog;

class PageScrollTask implements Runnable {
    final BaseHorizonScrollDialog dialog;

    PageScrollTask(BaseHorizonScrollDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.binding.indicator.setPageCount(dialog.pagingHelper.getPageCount());
    }
}
