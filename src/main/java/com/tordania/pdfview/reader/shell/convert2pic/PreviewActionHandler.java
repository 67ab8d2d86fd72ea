/*
 * Handles the preview's toolbar actions. It keeps the model panel and the card panel from both
 * being open at once, and it opens the output popup.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ConvertBaseBinding;
import com.tordania.pdfview.reader.shell.common.DropDownPopup;

class PreviewActionHandler implements Convert2PicPreviewFragment.PreviewActionListener {
  private final Convert2PicPreviewFragment fragment;

  PreviewActionHandler(Convert2PicPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onModelClick() {
    // The card is closed first, so toggling the model never leaves both panels visible.
    if (fragment.cardShown) {
      fragment.hideCard();
    }
    if (fragment.modelShown) {
      fragment.hideModel();
    } else {
      fragment.showModel();
    }
  }

  @Override
  public void onOutputClick() {
    // The popup is inflated with no parent, and bindOutputPopup gives it the screen's view model
    // and selection listener.
    ConvertBaseBinding popupBind = DataBindingUtil.inflate(
        fragment.getLayoutInflater(),
        R.layout.pdf_convert_pic_output_pop_window,
        null,
        false
    );
    fragment.bindOutputPopup(popupBind);
    DropDownPopup.Builder builder = new DropDownPopup.Builder(fragment.context);
    builder.setAnchor(popupBind.getRoot());
    // The popup fills the screen and drops down from pageLayout. It is stored on the fragment so
    // that dismissPopup can close it later, and both panels are closed behind it.
    builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    DropDownPopup popup = builder.build();
    popup.showAsDropDown(fragment.binding.pageLayout, 0, 0);
    fragment.popupWindow = popup;
    fragment.hideModel();
    fragment.hideCard();
  }

  @Override
  public void onCardClick() {
    // Mirrors onModelClick: the model panel is closed, then the card is toggled.
    if (fragment.modelShown) {
      fragment.hideModel();
    }
    if (fragment.cardShown) {
      fragment.hideCard();
    } else {
      fragment.showCard();
    }
  }
}
