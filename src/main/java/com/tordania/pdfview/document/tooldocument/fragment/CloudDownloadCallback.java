/*
 * Receives the local path of a cloud file once it is on the device, and opens it in the reader
 * module chosen by the owning fragment's tool type.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import com.tordania.pdfview.document.clouddocument.download.DownloadFileCallback;
import com.tordania.pdfview.document.tooldocument.PdfReaderNavigator;

import java.io.File;

class CloudDownloadCallback implements DownloadFileCallback{
  final ToolCloudDocumentFragment fragment;

  CloudDownloadCallback(ToolCloudDocumentFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void openOrToolFile(String localFile) {
    PdfReaderNavigator.getInstance().openByModule(fragment.toolType, fragment.getActivity(), new File(localFile));
  }
}
