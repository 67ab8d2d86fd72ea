/*
 * Opens the activity's file in the PDF reader when the open entry is tapped. It then reports the
 * action as an open and tracks the favorite or label source, and finally schedules a refresh.
 */
package com.tordania.pdfview.document.shares;

import android.view.View;

import com.tordania.pdfview.document.tooldocument.PdfReaderNavigator;
import com.tordania.pdfview.share.helper.SafeClickListener;

import java.io.File;

class OpenDocumentClickListener extends SafeClickListener
{
  final ShareActionActivity activity;

  OpenDocumentClickListener(ShareActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onViewClick(View v) {
    PdfReaderNavigator.getInstance().openPdfFile(v.getContext(), new File(this.activity.file.getPath()), false);

    this.activity.reportShareAction(true);
    this.activity.reportFavoriteOrLabel();
    this.activity.scheduleRefresh();
  }
}
