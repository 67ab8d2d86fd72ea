/*
 * Clears the fragment's loadingFlag each time the local document listener reports a refresh, and
 * changes no other state.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import com.tordania.pdfview.document.discovery.LocalDocumentListener;

class ResetStateCallback implements LocalDocumentListener {

    final AllDocumentFragment fragment;

    ResetStateCallback(AllDocumentFragment allDocumentFragment) {
        this.fragment = allDocumentFragment;
    }

    @Override
    public void notifyRefresh() {
        fragment.loadingFlag.set(false);
    }
}
