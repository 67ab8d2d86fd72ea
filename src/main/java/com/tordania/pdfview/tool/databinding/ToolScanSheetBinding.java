/*
 * Abstract binding for the scan sheet. It exposes the camera scan and image-to-PDF buttons and
 * holds the ToolScanSheetVM whose click handlers those buttons call.
 */
package com.tordania.pdfview.tool.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.tool.viewmodel.ToolScanSheetVM;

public abstract class ToolScanSheetBinding extends ViewDataBinding {
  public final LinearLayout cameraScanButton;

  public final LinearLayout imageToPdfButton;

  @Bindable
  protected ToolScanSheetVM mScanSheetVM;

  protected ToolScanSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cameraScanButton, LinearLayout imageToPdfButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraScanButton = cameraScanButton;
    this.imageToPdfButton = imageToPdfButton;
  }

  public abstract void setScanSheetVM(ToolScanSheetVM scanSheetVM);
}
