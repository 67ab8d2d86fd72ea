package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.app.Dialog;
import android.content.Context;

class BackPressDialog extends Dialog {
    final BaseDialog dialog;

    BackPressDialog(BaseDialog dialog, Context context, int themeResId) {
        super(context, themeResId);
        this.dialog = dialog;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the default handling only when the fragment allows it and getDialog() is non-null.
        // Otherwise the press is ignored.
        if (!dialog.isBlockingBack() && dialog.getDialog() != null)
            super.onBackPressed();
    }
}
