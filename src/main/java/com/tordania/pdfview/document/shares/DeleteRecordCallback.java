/*
 * Carries out the choices made in the reading-record dialog for one file. A checkbox toggle is
 * stored in the activity's deleteFile flag. Confirming removes the file from the recent list and
 * dismisses the dialog, then deletes the file from storage only if that flag is set. Confirm and
 * cancel both end by scheduling a refresh.
 */
package com.tordania.pdfview.document.shares;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.analytics.EventLogger;

import java.io.File;

class DeleteRecordCallback
  implements DeleteReadingRecordDialog.DeleteRecordListener
{
  final ShareActionActivity activity;
  final File file;
  final DeleteReadingRecordDialog dialog;

  DeleteRecordCallback(ShareActionActivity activity, File file, DeleteReadingRecordDialog dialog)
  {
    this.activity = activity;
    this.file = file;
    this.dialog = dialog;
  }

  @Override
  public void onCancel() {
    this.dialog.dismiss();
    this.activity.scheduleRefresh();
  }

  @Override
  public void onConfirm() {
    EventLogger.logEventWithResource("app_frame", "clearList", R.string.als_recent_doc_clear);
    DocumentActionHelper.removeRecentFile(this.file);
    this.dialog.dismiss();
    // Also delete the file itself when the user ticked the checkbox
    if (this.activity.deleteFile) {
      this.activity.deleteRecursively(this.file);
      if (this.activity.isFromMain())
        EventLogger.logEventWithResource("app_frame", "deleteDoc", com.tordania.pdfview.share.R.string.als_delete_recent);
    }
    this.activity.scheduleRefresh();
  }

  @Override
  public void onDeleteFileToggled(boolean toggled) {
    // The flag lives on the activity and this class never resets it, so it keeps its value until
    // the checkbox is toggled again.
    this.activity.deleteFile = toggled;
  }
}
