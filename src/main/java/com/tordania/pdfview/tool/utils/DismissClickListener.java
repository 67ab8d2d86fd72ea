/*
 * Closes the dialog it was built with; the coming soon dialog attaches it to its icon image.
 */
package com.tordania.pdfview.tool.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final ToolComingSoonFeaturesDialog dialog;

  DismissClickListener(ToolComingSoonFeaturesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
