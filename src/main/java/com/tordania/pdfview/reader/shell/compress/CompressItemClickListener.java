/*
 * Menu click handler that asks the share dialog to open the compress screen for the dialog's file.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

 class CompressItemClickListener extends SafeClickListener {
     final ShareDialogActivity activity;

    CompressItemClickListener(ShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        activity.showCompressFragment(activity.file);
    }
}
