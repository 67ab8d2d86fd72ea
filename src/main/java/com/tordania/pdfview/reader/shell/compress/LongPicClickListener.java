/*
 * Menu click that starts sharing the document as a long image. It returns silently when the
 * overlay or its activity is missing, since onShareAsImage shows its preview on that activity.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.view.View;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.helper.SafeClickListener;

class LongPicClickListener extends SafeClickListener {
    final ShareDialogActivity activity;

    LongPicClickListener(ShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        if (OverlayManager.getInstance().getOverlay() == null || OverlayManager.getInstance().getOverlay().getActivity() == null) {
            return;
        }

        activity.onShareAsImage();
    }
}
