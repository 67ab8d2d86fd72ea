/*
 * Handles a tap on the delete menu entry by opening one of two dialogs for the activity's file.
 */
package com.tordania.pdfview.document.shares;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class DeleteClickListener extends SafeClickListener
{
  final ShareActionActivity activity;

  DeleteClickListener(ShareActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onViewClick(View v) {
    // fromHome comes from the "from_home" launch extra: when it is set the user clears a reading
    // record, otherwise the user deletes the file itself.
    if (this.activity.fromHome)
      this.activity.showClearRecordDialog(v.getContext(), this.activity.file);
    else
      this.activity.showDeleteDialog(v.getContext(), this.activity.file);
  }
}
