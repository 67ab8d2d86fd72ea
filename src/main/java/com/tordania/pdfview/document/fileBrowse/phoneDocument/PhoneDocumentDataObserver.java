/*
 * Watches a RecyclerView adapter and, whenever an item range changes, passes the adapter's current
 * selected count to the activity's send-button update.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.support.v7.widget.RecyclerView;

class PhoneDocumentDataObserver extends RecyclerView.AdapterDataObserver {
    final PhoneDocumentActivity activity;
    PhoneDocumentDataObserver(PhoneDocumentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Only range-change notifications trigger the refresh; inserts and removals are not
        // overridden here.
        super.onItemRangeChanged(positionStart, itemCount);
        // Refresh the selection count shown by the activity
        this.activity.updateSendButton(this.activity.adapter.getSelectedCount());
    }
}
