/*
 * Passes model picks from the model list adapter to the fragment's selectModel, which restyles the
 * preview and stores the index.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

class ModelSelectListener implements Convert2PicPreviewFragment.ModelSelectCallback {
  private final Convert2PicPreviewFragment fragment;

  ModelSelectListener(Convert2PicPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onModelSelected(int position) {
    fragment.selectModel(position);
  }
}
