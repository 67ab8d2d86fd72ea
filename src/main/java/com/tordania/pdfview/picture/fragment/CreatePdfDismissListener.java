/*
 * Runs whenever the PDF name dialog closes, whichever button closed it, and posts a
 * SoftKeyboardHideRunnable on the TaskExecutor handler so the keyboard is hidden 200 ms after the
 * dismissal.
 */
package com.tordania.pdfview.picture.fragment;

import android.content.DialogInterface;

import com.tordania.pdfview.share.util.TaskExecutor;

class CreatePdfDismissListener implements DialogInterface.OnDismissListener {

    final SavePictureFragment pictureFragment;


    CreatePdfDismissListener(SavePictureFragment pictureFragment) {
        this.pictureFragment = pictureFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        TaskExecutor.getInstance().getHandler().postDelayed(new SoftKeyboardHideRunnable(this), 200);
    }
}
