/*
 * Checks the name typed into the PDF name dialog; an accepted name starts PDF creation and closes
 * the dialog, while a rejected one shows a toast and keeps the dialog open for another try.
 */
package com.tordania.pdfview.picture.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.storage.StoragePaths;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.share.util.InputValidator;

import editors.ads.crypto.FileCopier;

class CreatePdfInputCallback extends InputDialog {

    final SavePictureFragment pictureFragment;

    CreatePdfInputCallback(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onInputClick(DialogInterface dialogInterface, int i, TextInputLayout textInputLayout, CharSequence input) {
        // Read from the EditText rather than the input argument, then joined to
        // StoragePaths.pdfDir with no separator added, so "scan" becomes pdfDir followed by
        // "scan.pdf".
        String fileName = textInputLayout.getEditText().getText().toString();
        String originPath = new StringBuffer(StoragePaths.pdfDir).append(fileName).append(".pdf").toString();

        Context context = pictureFragment.getContext();

        // The existing-file check runs first, so a name that both clashes and has bad characters
        // reports the clash.
        if (FileCopier.fileExists(originPath)) {
            ToastUtil.showShort(context, R.string.public_file_exist);
        } else if (InputValidator.containsInvalidFileChars(fileName)) {
            ToastUtil.showShort(context, R.string.public_special_characters_not_allowed);
        } else {
            // Receives the full .pdf path, not the bare name.
            pictureFragment.startCreatePdf(originPath);
            dialogInterface.dismiss();
        }
    }
}
