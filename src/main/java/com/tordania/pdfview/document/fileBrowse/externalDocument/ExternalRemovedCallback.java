/*
 * Closes the external-document screen when its storage is removed. A toast appears at once on the
 * application context, so it is not tied to the closing screen, while finish is posted through
 * TaskExecutor with a delay of 500.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.external.listener.ExternalStorageListener;
import com.tordania.pdfview.share.util.TaskExecutor;
import com.tordania.pdfview.share.util.ToastUtil;

class ExternalRemovedCallback extends ExternalStorageListener {

    final ExternalDocumentActivity activity;

    ExternalRemovedCallback(ExternalDocumentActivity externalDocumentActivity) {
        this.activity = externalDocumentActivity;
    }

    @Override
    public void onStorageRemoved() {
        TaskExecutor.getInstance().postDelayed(() -> activity.finish(), 500L);
        ToastUtil.showShort(activity.getApplication(), R.string.home_external_sdcard_remove_read_tip);
    }
}
