/*
 * Forwards a tap on the rename menu entry to the activity, which shows a rename dialog for its
 * file in the tapped view's context.
 */
package com.tordania.pdfview.document.shares;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class RenameClickListener extends SafeClickListener
{
  final ShareActionActivity activity;

  RenameClickListener(ShareActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onViewClick(View v) {
    this.activity.showRenameDialog(v.getContext(), this.activity.file);
  }
}
