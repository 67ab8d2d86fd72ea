/*
 * Checks the name typed into the rename dialog and then performs the rename. The checks run in
 * order: empty input, invalid file characters, then a clash with a file in the same folder. The
 * first check that fails shows a toast and leaves the dialog open. On success the activity renames
 * the file, the recent-files entry is moved to the result and the dialog is dismissed.
 */
package com.tordania.pdfview.document.shares;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.util.InputValidator;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

class RenameInputCallback extends InputDialog
{
  final ShareActionActivity activity;
  final Context context;
  final File file;

  RenameInputCallback(ShareActionActivity activity, Context context, File file)
  {
    this.activity = activity;
    this.context = context;
    this.file = file;
  }

  @Override
  public void onInputClick(DialogInterface dialog, int which, TextInputLayout textInputLayout, CharSequence text) {
    // The clash check ignores case: typing "REPORT" is rejected when a file in the folder has the
    // base name "report".
    if (TextUtils.isEmpty(text))
      ToastUtil.showShort(this.context, this.context.getResources().getString(R.string.public_input_file));
    else if (InputValidator.containsInvalidFileChars(text.toString()))
      ToastUtil.showShort(this.context, this.context.getResources().getString(R.string.public_special_characters_not_allowed));
    else if (this.activity.hasFileNamed(text.toString(), new File(this.file.getParent()).listFiles()))
      ToastUtil.showShort(this.context, this.context.getResources().getString(R.string.public_file_exist));
    else {
      // If the rename fails, renameFile returns the original file, so replaceRecent receives the
      // same file twice.
      ShareActionActivity.RenameResult renameResult = this.activity.renameFile(this.file, text.toString());
      DocumentActionHelper.replaceRecent(this.file, renameResult.file);
      dialog.dismiss();
    }
  }
}
