/*
 * Handles taps on the cloud path bar. It trims pathStack so the tapped folder is the last entry,
 * then reloads that folder and redraws the bar through refreshTitleView2.
 */
package com.tordania.pdfview.document.clouddocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;

class PDFPathClickListener extends SafeClickListener {
    final PDFDocumentActivity activity;

    PDFPathClickListener(PDFDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View v) {
        CloudFile cloudFileItem = (CloudFile) v.getTag();

        int indexOf = activity.pathStack.indexOf(cloudFileItem);
        // A tap on the last label, the folder already shown, is ignored.
        if (indexOf == activity.pathStack.size() - 1) {
            return;
        }

        indexOf = activity.pathStack.indexOf(cloudFileItem);
        int size = activity.pathStack.size();
        // Example: stack [A,B,C] with A tapped gives indexOf 0 and size 3, so two removals at
        // index 1 leave [A].
        for (int i = indexOf; i < size - 1; i++) {
            activity.pathStack.remove(indexOf + 1);
        }
        activity.refreshTitleView2(cloudFileItem);
    }
}
