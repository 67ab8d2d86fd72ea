/*
 * Long-click listener that stores neither constructor argument and returns false, so Android
 * treats each long press as not consumed.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.google.api.services.drive.model.File;

class GoogleItemLongClickListener implements View.OnLongClickListener {
    GoogleDocumentAdapter adapter;

    GoogleItemLongClickListener(GoogleDocumentAdapter googleDocumentAdapter, File file) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
