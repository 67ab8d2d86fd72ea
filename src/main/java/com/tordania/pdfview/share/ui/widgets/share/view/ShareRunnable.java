/*
 * When run, sets the share dialog's page indicator to the paging helper's page count, reaching
 * both through the dialog's fields.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

class ShareRunnable implements Runnable {
    final ShareDialog dialog;
    ShareRunnable(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ShareDialog dialog = this.dialog;
        dialog.binding.indicator.setPageCount(dialog.pagingHelper.getPageCount());
    }
}
