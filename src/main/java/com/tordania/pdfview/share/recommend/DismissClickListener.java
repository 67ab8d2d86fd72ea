/*
 * Closes the recommend dialog when its cancel button is tapped, by calling dismiss on the dialog
 * it was built with.
 */
package com.tordania.pdfview.share.recommend;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RecommendDialog dialog;

    DismissClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
