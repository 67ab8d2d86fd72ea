/*
 * Bottom sheet activity, reachable through its ARouter route, that offers scan and image-to-PDF
 * actions. contentLayout binds the given content view to a new ToolScanSheetVM so the layout's
 * bindings can reach its click methods.
 */
package com.tordania.pdfview.tool.utils;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.ui.activity.BaseBottomSheetActivity;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.databinding.ToolScanSheetBinding;
import com.tordania.pdfview.tool.viewmodel.ToolScanSheetVM;

@Route(path = "/too/ToolScanBottomSelectActivity")
public class ToolScanBottomSelectActivity extends BaseBottomSheetActivity {

  private ToolScanSheetVM viewModel;

  @Override
  protected void contentLayout(View mainView) {
    // A new view model is made on each call and is held only by this activity, not by a
    // ViewModelProvider.
    viewModel = new ToolScanSheetVM(this);
    ToolScanSheetBinding binding = DataBindingUtil.bind(mainView);
    binding.setScanSheetVM(viewModel);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.pdf_too_scan_bottom_sheet_select_layout;
  }
}
