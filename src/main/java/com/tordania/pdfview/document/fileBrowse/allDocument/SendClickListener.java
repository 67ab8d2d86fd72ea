/*
 * On click, hands every path queued in the SendFileQueue singleton to the Wi-Fi share screen using
 * the fragment's context; that call also empties the queue.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class SendClickListener extends SafeClickListener {

    final AllDocumentFragment fragment;

    SendClickListener(AllDocumentFragment allDocumentFragment) {
        this.fragment = allDocumentFragment;
    }

    @Override
    protected void onViewClick(View v) {
        SendFileQueue.getInstance().openWifiShare(fragment.getContext());
    }
}
