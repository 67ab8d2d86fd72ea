package com.tordania.pdfview.reader.shell.convert2pic;

import android.app.Activity;

import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;

import java.util.List;

/**
 * Opens a share chooser for the images as any image type; it cannot be cancelled by tapping
 * outside.
 */
class ShareRunnable implements Runnable {
  private final GenerateAndShareTools shareDialog;
  private final Activity activity;
  private final List images;

  ShareRunnable(GenerateAndShareTools shareDialog, Activity activity, List images) {
    this.shareDialog = shareDialog;
    this.activity = activity;
    this.images = images;
  }

  @Override
  public void run() {
    ShareChooser.Builder builder = new ShareChooser.Builder(activity);
    builder.setMimeType("image/*");
    builder.setFiles(images);
    builder.setUseChooser(false);
    builder.build().shareDefault();
  }
}
