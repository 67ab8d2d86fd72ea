/*
 * Handles clicks on cloud breadcrumb views, whose tag must hold a CloudFile.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;

class CloudItemClickListener extends SafeClickListener {
  final ToolCloudDocumentFragment fragment;
  CloudItemClickListener(ToolCloudDocumentFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  protected void onViewClick(View v) {
    CloudFile cloudFile = (CloudFile) v.getTag();
    // Opening first matters, because addBreadcrumb trims the trail to the folder stack depth that
    // openFolder has just set.
    fragment.openFolder(cloudFile.id);

    fragment.addBreadcrumb(cloudFile);
  }
}
