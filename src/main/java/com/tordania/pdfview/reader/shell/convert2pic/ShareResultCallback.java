/*
 * Receives the result of image generation. It first forwards the result to an optional outer
 * listener, then calls registerGenerateTask on the share tools, shares the produced files when an
 * activity is still present, and finally removes the callback from the options.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;

import java.io.File;
import java.util.List;

class ShareResultCallback implements ShareResultListener<List<File>> {
  private final GenerateAndShareTools shareDialog;
  private final ShareResultListener shareResultListener;

  ShareResultCallback(GenerateAndShareTools shareDialog, ShareResultListener shareResultListener) {
    this.shareDialog = shareDialog;
    this.shareResultListener = shareResultListener;
  }

  @Override
  public void error() {
    if (shareResultListener != null) {
      shareResultListener.error();
    }
    shareDialog.registerGenerateTask();
    ThumbnailManager.getInstance().getOptions().setCallback(null);
  }

  @Override
  public void onConverted(List<File> files) {
    if (shareResultListener != null) {
      shareResultListener.onConverted(files);
    }
    shareDialog.registerGenerateTask();
    // Files are shared only when the share tools still have an activity. Otherwise the generated
    // files are just reported to the outer listener.
    if (shareDialog.getBaseActivity() != null) {
      shareDialog.shareFiles(shareDialog.getBaseActivity(), files);
    }
    ThumbnailManager.getInstance().getOptions().setCallback(null);
  }
}
