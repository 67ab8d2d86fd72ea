/*
 * Validates the name typed in the new-folder dialog and, if it passes, creates the folder through
 * the owning DirDocumentActivity and refreshes its listing. The checks run in order: blank input,
 * existing name, invalid characters. Each failure shows a toast and leaves the dialog open.
 */
package com.tordania.pdfview.document.save.activity;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.util.InputValidator;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

class NewFolderConfirmListener extends InputDialog {
    final DirDocumentActivity activity;

    NewFolderConfirmListener(DirDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputClick(DialogInterface dialog, int which, TextInputLayout inputLayout,
                                      CharSequence input) {
        // Whitespace-only input counts as empty, but the later checks and the created path use the
        // untrimmed text.
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.toString().trim())) {
            if (activity.fileExists(
                input.toString(), activity.getCurrentPath())) {
                ToastUtil.showShort(activity.getBaseContext(), activity.getResources().getString(R.string.pdf_save_as_new_folder_tip));
            } else {
                if (InputValidator.containsInvalidFileChars(input.toString())) {
                    ToastUtil.showShort(activity.getBaseContext(), activity.getResources().getString(R.string.public_special_characters_not_allowed));
                } else {
                    String newDirectoryPath =
                        activity.getCurrentPath() + File.separator + input.toString();
                    activity.createDirectory(newDirectoryPath);
                    // Refresh runs before dismiss so the new folder appears in the list; dismiss
                    // happens only on this success path.
                    activity.refresh();
                    dialog.dismiss();
                }
            }
        } else {
            ToastUtil.showShort(activity.getBaseContext(), activity.getResources().getString(R.string.public_input_file));
        }
    }
}
