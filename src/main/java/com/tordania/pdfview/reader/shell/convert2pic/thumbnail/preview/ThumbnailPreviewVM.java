/*
 * View model behind the thumbnail screen's back and column buttons. It holds the activity through
 * a SoftReference. Column clicks go to a callback the fragment sets and clears again when it
 * releases its layout.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview;

import android.app.Activity;
import android.arch.lifecycle.AndroidViewModel;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ColumnClickListener;

import editors.ads.crypto.Logger;

import java.lang.ref.SoftReference;

public class ThumbnailPreviewVM extends AndroidViewModel {

  private ColumnClickListener callback;

  private SoftReference<Activity> activityRef = null;

  public ThumbnailPreviewVM(Activity app) {
    super(app.getApplication());
    activityRef = new SoftReference<>(app);
  }

  public void setColumnCallback(ColumnClickListener callback) {
    this.callback = callback;
  }

  /**
   * Method description 回退按钮的点击事件
   */
  public void onBackClicked() {
    // Uses whatever the soft reference still holds.
    activityRef.get().onBackPressed();
  }

  public void onColumnClick() {
    // With no callback set, the click is logged as a warning and dropped.
    if (callback == null) {
      Logger.w("ThumbnailVM", " onColumnClicked mCallback is null ");
      return;
    }
    callback.onColumnClicked();
    Logger.d("ThumbnailVM", " onColumnClicked  ");
  }

}
