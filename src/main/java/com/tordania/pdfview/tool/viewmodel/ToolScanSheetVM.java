/*
 * Handles the two scan sheet actions by opening the same routed picture chooser and telling it
 * which mode to use through the "scan_fragment" int extra.
 */
package com.tordania.pdfview.tool.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.AndroidViewModel;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

public class ToolScanSheetVM extends AndroidViewModel {

  private WeakReference<Activity> activityRef;

  public ToolScanSheetVM(Activity activity) {
    super(activity.getApplication());
    activityRef = new WeakReference<>(activity);
  }

  /**
   * Scanning passes 2 and image-to-PDF passes 1; navigation uses the application context, not the
   * held activity.
   */
  public void onScanClick(View view) {
    ARouter.getInstance().build("/picture/scaner/ChoosePictureActivity")
      .withInt("scan_fragment" , 2)
      .navigation(getApplication());
  }

  public void onImageToPdfClick(View view) {
    ARouter.getInstance().build("/picture/scaner/ChoosePictureActivity")
      .withInt("scan_fragment" , 1)
      .navigation(getApplication());
  }
}
