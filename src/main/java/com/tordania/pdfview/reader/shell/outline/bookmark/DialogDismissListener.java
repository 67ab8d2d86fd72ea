/*
 * Hides the soft keyboard left open by the add-bookmark title dialog after the dialog is
 * dismissed, by posting HideKeyboardRunnable to the render view with a 50 ms delay.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import android.content.DialogInterface;

import com.tordania.pdfview.reader.reader.PDFRenderView;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BookmarkManager manager;
    final PDFRenderView view;

    DialogDismissListener(BookmarkManager bookmarkManager, PDFRenderView renderView) {
        this.manager = bookmarkManager;
        this.view = renderView;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        // postDelayed runs the task on the view's UI thread once the delay has passed.
        this.view.postDelayed(new HideKeyboardRunnable(this), 50);
    }
}
