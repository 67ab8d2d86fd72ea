/*
 * Hides the soft keyboard from the decor view of the activity that holds the fragment of the given
 * CreatePdfDismissListener, which posts this with a delay from onDismiss.
 */
package com.tordania.pdfview.picture.fragment;

import com.tordania.pdfview.share.util.SoftKeyboardUtil;

class SoftKeyboardHideRunnable implements Runnable {

    final CreatePdfDismissListener dismissListener;

    SoftKeyboardHideRunnable(CreatePdfDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        SoftKeyboardUtil.hideKeyboard(dismissListener.pictureFragment.getActivity().getWindow().getDecorView());
    }
}
