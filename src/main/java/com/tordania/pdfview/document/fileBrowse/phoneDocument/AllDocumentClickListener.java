/*
 * Click handler that, when its view is tapped, asks the shared SendFileQueue instance to open
 * Wi-Fi sharing with the owning activity's context.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.view.View;

import com.tordania.pdfview.document.fileBrowse.allDocument.SendFileQueue;
import com.tordania.pdfview.share.helper.SafeClickListener;

class AllDocumentClickListener extends SafeClickListener {
    final PhoneDocumentActivity activity;
    AllDocumentClickListener(PhoneDocumentActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void onViewClick(View view) {
        SendFileQueue.getInstance().openWifiShare(this.activity.mContext);
    }
}
