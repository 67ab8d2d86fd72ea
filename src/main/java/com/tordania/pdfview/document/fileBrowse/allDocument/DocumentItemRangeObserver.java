/*
 * Keeps the fragment's send button in step with the selection: whenever a range of adapter items
 * changes, it reads the selected count from the view model's adapter and passes it to
 * updateSendButton.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.support.v7.widget.RecyclerView;

class DocumentItemRangeObserver extends RecyclerView.AdapterDataObserver {

    final AllDocumentFragment fragment;

    DocumentItemRangeObserver(AllDocumentFragment allDocumentFragment) {
        this.fragment = allDocumentFragment;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        int isSelectNum = fragment.documentViewModel.getAdapter().getSelectedCount();
        fragment.updateSendButton(isSelectNum);
    }
}
