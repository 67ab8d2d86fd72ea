package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.google.api.services.drive.model.File;
import com.tordania.pdfview.share.helper.SafeClickListener;

/**
 * The constructor arguments are not stored, so clicks have no effect.
 */
class GoogleItemViewClickListener extends SafeClickListener {
    GoogleDocumentAdapter adapter;

    GoogleItemViewClickListener(GoogleDocumentAdapter googleDocumentAdapter, File file) {
    }

    @Override
    protected void onViewClick(View view) {

    }
}
