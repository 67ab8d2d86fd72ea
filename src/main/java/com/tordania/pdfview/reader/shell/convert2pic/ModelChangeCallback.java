/*
 * Reacts to changes of the shareEnabled flag by storing the new value as select-all in the options
 * and restyling the thumbnail list to match. It only acts when the sender is an ObservableBoolean.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;

class ModelChangeCallback extends Observable.OnPropertyChangedCallback {
  private final Convert2PicPreviewFragment fragment;

  ModelChangeCallback(Convert2PicPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    if (sender instanceof ObservableBoolean) {
      ObservableBoolean bValue = (ObservableBoolean) sender;
      boolean on = bValue.get();
      ThumbnailManager.getInstance().getOptions().setSelectAll(on);
      if (on) {
        // The header and footer are re-added only when the count is zero, since they are still
        // there unless an earlier off state cleared them.
        if (fragment.binding.thumbnailList.getHeaderViewCount() == 0) {
          fragment.binding.thumbnailList.addHeaderView(fragment.headerBinding.getRoot());
        }
        if (fragment.binding.thumbnailList.getFooterViewCount() == 0) {
          fragment.binding.thumbnailList.addFooterView(fragment.footerBinding.getRoot());
        }
        // The background takes the color of the currently selected model, which is
        // ModelConfig.defaultIndex.
        fragment.binding.thumbnailList.setBackgroundColor(
            ResourceUtils.getColor2(
                fragment.context,
                ModelConfig.getColorRes()[ModelConfig.defaultIndex]
            )
        );
      } else {
        fragment.binding.thumbnailList.clearHeaderViews();
        fragment.binding.thumbnailList.clearFooterViews();
        // With select-all off, the list uses the color at ModelConfig's none index and both panels
        // are closed.
        int selected = ModelConfig.getNoneIndex();
        fragment.binding.thumbnailList.setBackgroundColor(
            ResourceUtils.getColor2(fragment.context, ModelConfig.getColorRes()[selected])
        );
        fragment.hideCard();
        fragment.hideModel();
      }
    }
  }
}
