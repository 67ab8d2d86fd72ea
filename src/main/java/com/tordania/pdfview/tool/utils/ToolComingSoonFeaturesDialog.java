/*
 * Shows one ComingSoonItem in a centered dialog that closes when its icon is tapped, not when the
 * user touches outside it. setupViews first adjusts the window, then hands the item to the binding
 * and wires the icon to DismissClickListener.
 */
package com.tordania.pdfview.tool.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.tordania.pdfview.share.ui.dialog.BaseDialog;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.databinding.ToolComingSoonDialogBinding;
import com.tordania.pdfview.tool.model.ComingSoonItem;

public class ToolComingSoonFeaturesDialog extends BaseDialog<ToolComingSoonDialogBinding> {

  private Context context;
  private ComingSoonItem comingSoonItem;

  public ToolComingSoonFeaturesDialog(Context context, ComingSoonItem comingSoonItem) {
    super(context, R.style.ActionCommentDialogStyle);
    this.context = context;
    this.comingSoonItem = comingSoonItem;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tool_coming_features_dialog_layout;
  }

  @Override
  protected void setupViews() {
    inflateContent();
    binding.setComingSoonItem(comingSoonItem);
    binding.iconImage.setOnClickListener(new DismissClickListener(this));
    setCanceledOnTouchOutside(false);
  }

  protected void inflateContent() {
    // Reads the current attributes and writes them back, so only gravity and flags change.
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.gravity = Gravity.CENTER;
    // Assigning rather than OR-ing replaces every flag already on the window with these three.
    attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        | WindowManager.LayoutParams.FLAG_BLUR_BEHIND
        | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    getWindow().setAttributes(attributes);
  }
}
