/*
 * Closes the shared progress dialog. Any exception it throws is logged rather than passed on.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import editors.ads.crypto.Logger;

class DismissProgressRunnable implements Runnable {
  private final GenerateAndShareTools shareDialog;

  DismissProgressRunnable(GenerateAndShareTools shareDialog) {
    this.shareDialog = shareDialog;
  }

  @Override
  public void run() {
    try {
      ProgressDialogHelper.releaseProgress();
    } catch (Exception e) {
      Logger.error("GenerateAndShareTools", "Ignore progressBar.dismiss ", e);
    }
  }
}
