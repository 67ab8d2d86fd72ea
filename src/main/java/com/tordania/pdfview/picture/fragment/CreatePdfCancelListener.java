/*
 * Handles the cancel button of the PDF name dialog by dismissing the dialog and setting the
 * SavePictureFragment's showConfirmOnBack flag back to true.
 */
package com.tordania.pdfview.picture.fragment;

import android.content.DialogInterface;

class CreatePdfCancelListener implements DialogInterface.OnClickListener {

    final SavePictureFragment pictureFragment;

    CreatePdfCancelListener(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        pictureFragment.showConfirmOnBack = true;
    }
}
