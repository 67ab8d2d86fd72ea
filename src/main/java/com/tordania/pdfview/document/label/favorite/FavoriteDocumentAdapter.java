/*
 * Document list adapter for the favorites screen; it adds only a reference to its owning fragment
 * on top of BaseDocumentAdapter.
 */
package com.tordania.pdfview.document.label.favorite;

import android.app.Activity;

import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;

class FavoriteDocumentAdapter extends BaseDocumentAdapter {
    final FavoriteDocumentFragment fragment;
    FavoriteDocumentAdapter(FavoriteDocumentFragment fragment, Activity activity) {
        super(activity);
        this.fragment=fragment;
    }
}
