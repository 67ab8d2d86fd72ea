/*
 * Handles a click, which SafeClickListener delivers through onViewClick, by setting the document
 * view model's refreshing flag to true.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class SelectAllClickListener extends SafeClickListener {

    final AllDocumentFragment fragment;

    SelectAllClickListener(AllDocumentFragment allDocumentFragment) {
        this.fragment = allDocumentFragment;
    }

    @Override
    protected void onViewClick(View v) {
        fragment.documentViewModel.refreshing.set(true);
    }
}
