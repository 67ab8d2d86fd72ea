/*
 * Translates the output popup's events into fragment calls: a dismiss closes the popup, and model
 * on and off set select-all to true or false.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

class PopupCallbackHandler implements Convert2PicPreviewFragment.PopupListener {
  private final Convert2PicPreviewFragment fragment;

  PopupCallbackHandler(Convert2PicPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPopupDismiss() {
    fragment.dismissPopup();
  }

  @Override
  public void onModelOn() {
    fragment.onSelectAllChanged(true);
  }

  @Override
  public void onModelOff() {
    fragment.onSelectAllChanged(false);
  }
}
