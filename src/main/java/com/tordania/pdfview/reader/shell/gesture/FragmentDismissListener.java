/*
 * When the guide dialog closes, shows the gesture-mode enter tip using the dialog's context, then
 * clears the fragment's reference. The context must be read before the field is set to null.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.content.DialogInterface;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.util.ToastUtil;

class FragmentDismissListener implements DialogInterface.OnDismissListener {
    final GestureFragment fragment;

    FragmentDismissListener(GestureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ToastUtil.showLong(fragment.guideDialog.getContext(), R.string.pdf_gesture_enter_tips);
        fragment.guideDialog = null;
    }
}
