/*
 * Click listener that stores neither the adapter nor the Drive file it is given and does nothing
 * when tapped.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.google.api.services.drive.model.File;

class GoogleItemClickListener implements View.OnClickListener {
    GoogleDocumentAdapter adapter;

    GoogleItemClickListener(GoogleDocumentAdapter googleDocumentAdapter, File file) {
    }

    @Override
    public void onClick(View view) {

    }
}
