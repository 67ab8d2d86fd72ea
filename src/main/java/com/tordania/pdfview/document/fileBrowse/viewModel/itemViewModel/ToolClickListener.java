/*
 * Click handler for one PDF list row: it opens the row's document file through the reader
 * navigator, passing the row's title and the hosting activity.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel;

import android.view.View;

import com.tordania.pdfview.document.tooldocument.PdfReaderNavigator;
import com.tordania.pdfview.share.helper.SafeClickListener;

import java.io.File;

class ToolClickListener extends SafeClickListener {
    final ToolPdfDocumentViewModel model;

    ToolClickListener(ToolPdfDocumentViewModel model) {
        this.model = model;
    }

    @Override
    protected void onViewClick(View view) {
        PdfReaderNavigator.getInstance().openByModule(model.getTitle(), model.getActivity(), new File(model.document.getPath()));
    }
}
